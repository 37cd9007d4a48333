CREATE TABLE events (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    objectId TEXT UNIQUE,
    title TEXT,
    description TEXT,
    eventDate TEXT,
    startTime TEXT,
    endTime TEXT,
    room TEXT,
    venueId TEXT,
    allowSessionQA INTEGER DEFAULT 0,
    checkInCode TEXT
);
CREATE TABLE speakers (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    objectId TEXT UNIQUE,
    firstName TEXT,
    lastName TEXT,
    title TEXT,
    company TEXT,
    smallImageUrl TEXT,
    bio TEXT
);
CREATE TABLE eventSpeakers (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    eventId TEXT,
    speakerId TEXT
);
CREATE TABLE documents (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    objectId TEXT UNIQUE,
    title TEXT,
    description TEXT
);
CREATE TABLE eventDocuments (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    eventId TEXT,
    documentId TEXT
);
CREATE TABLE venues (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    objectId TEXT UNIQUE,
    name TEXT,
    address TEXT,
    city TEXT,
    state TEXT,
    country TEXT
);
CREATE TABLE myNotes (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    objectId TEXT,
    attendeeId TEXT,
    itemId TEXT,
    noteType TEXT,
    note TEXT,
    time INTEGER
);
CREATE TABLE mySchedule (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    eventId TEXT UNIQUE
)

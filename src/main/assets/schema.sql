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
);
CREATE TABLE Surveys (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, title TEXT, isQuiz INTEGER NOT NULL DEFAULT 0);
CREATE TABLE SurveySessions (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, surveyId TEXT, endTime TEXT);
CREATE TABLE SurveyEventLinks (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveySessionId TEXT, eventId TEXT);
CREATE TABLE SurveyQuestionsSurvey (_id INTEGER PRIMARY KEY AUTOINCREMENT, surveyId TEXT, surveyQuestionId TEXT);
CREATE TABLE SurveyQuestions (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, title TEXT);
CREATE TABLE SurveyAnswers (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, surveyQuestionId TEXT, title TEXT, isCorrect INTEGER NOT NULL DEFAULT 0);
CREATE TABLE CompletedSurveys (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, surveySessionId TEXT, attendeeId TEXT, score REAL, sent INTEGER NOT NULL DEFAULT 0);
CREATE TABLE LivePolls (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, eventId TEXT);
CREATE TABLE Maps (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, name TEXT, description TEXT, imageUrl TEXT);
CREATE TABLE Landmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, mapId TEXT, name TEXT, regionLeft INTEGER, regionTop INTEGER, regionRight INTEGER, regionBottom INTEGER);
CREATE TABLE LandmarkObjects (_id INTEGER PRIMARY KEY AUTOINCREMENT, landmarkId TEXT, componentName TEXT, objectId TEXT);
CREATE TABLE AttendeeSeats (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT, eventId TEXT, landmarkId TEXT);
CREATE TABLE Exhibitors (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, name TEXT, description TEXT);
CREATE TABLE Tracks (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, title TEXT);
CREATE TABLE EventTracks (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT, trackId TEXT);
CREATE TABLE attendees (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT UNIQUE, firstName TEXT, lastName TEXT, title TEXT, company TEXT, phone TEXT, email TEXT, website TEXT, bio TEXT, smallImageUrl TEXT, largeImageUrl TEXT, publish INTEGER NOT NULL DEFAULT 1, allowMessage INTEGER NOT NULL DEFAULT 0, allowEmail INTEGER NOT NULL DEFAULT 0, allowPhone INTEGER NOT NULL DEFAULT 0);
CREATE TABLE likeMinded (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, name TEXT);
CREATE TABLE interests (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, likeMindedId TEXT, name TEXT);
CREATE TABLE myInterests (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT, interestId TEXT);
CREATE TABLE meetings (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, title TEXT, startTime TEXT, endTime TEXT, description TEXT, location TEXT, status TEXT, organizerId TEXT, meetingType TEXT);
CREATE TABLE attendeeMeetingsLinks (_id INTEGER PRIMARY KEY AUTOINCREMENT, meetingId TEXT, attendeeId TEXT, status TEXT, response TEXT);
CREATE TABLE myLeadGenerations (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, attendeeId TEXT, myAttendeeId TEXT);
CREATE TABLE mySessionCheckIns (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, eventId TEXT, attendeeId TEXT);
CREATE TABLE speakOuts (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, attendeeId TEXT, content TEXT, sentTime INTEGER);
CREATE TABLE myFlaggedContent (_id INTEGER PRIMARY KEY AUTOINCREMENT, attendeeId TEXT, contentType TEXT, contentId TEXT);
CREATE TABLE infoBooths (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, title TEXT);
CREATE TABLE sponsors (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, company TEXT, imageUrl TEXT);
CREATE TABLE videos (_id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT, title TEXT, duration INTEGER, imageUrl TEXT);
CREATE TABLE containerQuickEvents (_id INTEGER PRIMARY KEY AUTOINCREMENT, appId TEXT UNIQUE, name TEXT, location TEXT, description TEXT, thumbnailUrl TEXT, status TEXT, startDate TEXT, endDate TEXT);
CREATE TABLE myContainerQuickEvents (_id INTEGER PRIMARY KEY AUTOINCREMENT, appId TEXT UNIQUE, name TEXT, location TEXT, description TEXT, thumbnailUrl TEXT, status TEXT, startDate TEXT, endDate TEXT);

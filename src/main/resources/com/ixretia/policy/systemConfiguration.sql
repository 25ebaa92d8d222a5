-- Settings kept in the database (Configuration.BlobConfiguration): a string or a binary value a key.
CREATE TABLE systemConfiguration (
    name VARCHAR(255) NOT NULL PRIMARY KEY,
    sValue VARCHAR(4000),
    bValue BLOB
);

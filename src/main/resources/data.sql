INSERT INTO appconfig (id, app_gateway, api_gateway, language, app_version, profile)
VALUES ('default', 'http://localhost:8080', 'http://localhost:8080/api/v1', 'en', '0.0.1', 'default');

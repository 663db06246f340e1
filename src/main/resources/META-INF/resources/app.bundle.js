// Task console bundle: placeholder for the built front end.
//# sourceMappingURL=app.bundle.js.map

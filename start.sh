#!/usr/bin/env bash
# The start: serves stubs/server on 127.0.0.1, opens the launcher activity under Robolectric with
# versionUrl and apiBaseUrl pointed at it, prints what the home screen shows and stops the server.
cd "$(dirname "$0")"
python3 -m http.server --bind 127.0.0.1 8765 --directory stubs/server > /dev/null 2>&1 &
trap "kill $!" EXIT
mvn -q -B test -Dtest=HomeScreenStart \
    -DversionUrl=http://127.0.0.1:8765/version/ -DapiBaseUrl=http://127.0.0.1:8765/

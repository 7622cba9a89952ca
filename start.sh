#!/bin/bash
# Starts the app as a device would: the content-server stand-in first, then the launcher
# activity under Robolectric (src/test/java/com/dordavia/AppStart.java), which prints the
# home screen.
set -u
cd "$(dirname "$0")"
python3 stubs/server/server.py 8765 &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 1
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false

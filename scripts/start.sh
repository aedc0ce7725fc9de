#!/usr/bin/env bash
# Starts the app as Android starts it, under Robolectric, against the backend stand-in, and prints
# what the first screen holds (src/test/java/start/AppStartTest.kt; also written to
# target/start/first-screen.txt). Extra arguments go to Maven, e.g. -Dbackend.port=18081.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
rm -f target/start/first-screen.txt
status=0
mvn -q test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false "$@" || status=$?
if [ -f target/start/first-screen.txt ]; then
  echo "== first screen"
  cat target/start/first-screen.txt
else
  echo "no first screen: the app did not start (see above)"
fi
exit $status

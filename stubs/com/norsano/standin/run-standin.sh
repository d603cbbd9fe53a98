#!/usr/bin/env bash
# Starts the stand-in server (the app's backend + Google Places, see StandInServer.java) on its
# own, from any folder: builds it with javac and runs it. Port: STANDIN_PORT (default 8089);
# extra JVM options in JAVA_OPTS (e.g. JAVA_OPTS=-Dstandin.port=9000). Stop with Ctrl+C.
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/../../../.." && pwd)"
REPO="${M2_REPO:-$HOME/.m2/repository}"
GSON="$REPO/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
ZXING="$REPO/com/google/zxing/core/3.5.4/core-3.5.4.jar"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.5
[ -f "$ZXING" ] || mvn -q dependency:get -Dartifact=com.google.zxing:core:3.5.4
OUT="${TMPDIR:-/tmp}/norsano-standin-classes"
rm -rf "$OUT" && mkdir -p "$OUT"
javac --release 11 -encoding UTF-8 -cp "$GSON:$ZXING" -d "$OUT" "$ROOT"/stubs/com/norsano/standin/*.java
cp "$ROOT/stubs/com/norsano/standin/standin-data.json" "$OUT/com/norsano/standin/"
exec java ${JAVA_OPTS:-} -cp "$OUT:$GSON:$ZXING" com.norsano.standin.StandInServer

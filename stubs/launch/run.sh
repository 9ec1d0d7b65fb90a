#!/bin/sh
# Starts the app on this host: the stand-in servers in-process, then the app's launcher activity
# under Robolectric (test-scope main class denizbank.android.Launcher), on a first run and a later
# one. Prints the texts of the screen each run ends on and saves it as NAME-1.png and NAME-2.png.
# Usage: stubs/launch/run.sh [NAME (default start)] [maven options]
set -e
png=$(realpath -m "${1:-start}")
[ $# -gt 0 ] && shift
cd "$(dirname "$0")/../.."
mvn -B -q test-compile "$@"
mvn -B -q exec:exec -Dexec.executable=java -Dexec.classpathScope=test "$@" \
    -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -cp %classpath denizbank.android.Launcher $png"

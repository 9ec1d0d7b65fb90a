#!/bin/sh
# Starts the app on this host: the stand-in servers in-process, then the app's launcher activity
# under Robolectric (test-scope main class denizbank.android.Launcher). Prints the texts of the
# screen it ends on and saves that screen as a PNG (default start.png).
# Usage: stubs/launch/run.sh [screenshot.png] [maven options]
set -e
png=$(realpath -m "${1:-start.png}")
[ $# -gt 0 ] && shift
cd "$(dirname "$0")/../.."
mvn -B -q test-compile "$@"
mvn -B -q exec:exec -Dexec.executable=java -Dexec.classpathScope=test "$@" \
    -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -cp %classpath denizbank.android.Launcher $png"

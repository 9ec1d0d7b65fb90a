#!/bin/sh
# Stand-in for the app's servers: compiles the stand-in server with javac into a temporary
# folder and runs it on the loopback address, on the port given as argument (default 8089).
set -e
here=$(cd "$(dirname "$0")" && pwd)
classes=$(mktemp -d)
trap 'rm -rf "$classes"' EXIT
javac -d "$classes" "$here"/src/stubserver/*.java
java -cp "$classes" -Dstubserver.data="$here/data" stubserver.StubServer "${1:-8089}"

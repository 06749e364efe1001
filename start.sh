#!/usr/bin/env bash
# Builds the mod and starts it in the stand-in game (see README.md): typed commands are read from
# standard input, one per line. Arguments go to the launcher: [--gameDir DIR], else the working directory.
set -e
here=$(cd "$(dirname "$0")" && pwd)
mvn -B -q -f "$here/pom.xml" -DskipTests compile >&2
exec java -cp "$here/target/classes:$(cat "$here/target/classpath.txt")" net.fabricmc.loader.launch.Launcher "$@"

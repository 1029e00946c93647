#!/bin/bash
# Gathers the sources that are in the build into target/app-src: src/main/java less the files
# named in build/not-yet-built.txt and build/left-out.txt, plus the library stand-ins in stubs/libs.
# usage: sources.sh BASEDIR TARGETDIR
set -euo pipefail
BASE=$1; OUT=$2/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxF -f <(cat "$BASE/build/not-yet-built.txt" "$BASE/build/left-out.txt" | sed 's/#.*//; s/[[:space:]]*$//; /^$/d') \
  | while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"; done
[ -d "$BASE/stubs/libs" ] && cp -r "$BASE/stubs/libs/." "$OUT/"
echo "sources: $(find "$OUT" -type f | wc -l) files in the build"

#!/usr/bin/env bash
# The sources kotlinc compiles: src/main/java less the first-commit files listed in out-of-build.txt
# (one path a line, relative to src/main/java; '#' starts a comment). pom.xml runs this in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/app
rm -rf "$out"; mkdir -p "$out"
(cd src/main/java && find . -type f -name '*.kt' | sed 's#^\./##' | sort) \
  | { grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' out-of-build.txt | grep -v '^$') || true; } \
  | tar -C src/main/java -cf - -T - | tar -C "$out" -xf -

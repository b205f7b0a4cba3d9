#!/usr/bin/env bash
# Makes the placeholder art: one PNG per image that SharedRes names (src/main/res/drawable-nodpi/<id>.png), each one
# solid shape in a colour of its own (taken from its name, so that an icon and its other state differ), with Debian's
# imagemagick (apt-get install imagemagick). Existing files are kept. Run from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
out=src/main/res/drawable-nodpi; mkdir -p "$out"
for id in $(grep -o 'R\.drawable\.[a-z0-9_]*' src/main/java/com/ixsanex/modern/SharedRes.kt | sed 's/R.drawable.//' | sort -u); do
  [ -f "$out/$id.png" ] && continue
  h=$(printf '%s' "$id" | md5sum | cut -c1-6)
  hue=$(( 16#${h:0:2} * 360 / 256 )); sat=$(( 55 + 16#${h:2:2} % 30 )); light=$(( 35 + 16#${h:4:2} % 20 ))
  colour="hsl($hue,$sat%,$light%)"
  case "$id" in
    *background*|*poster*|*banner*|curved*|elipse*) /usr/bin/convert -size 96x48 xc:none -fill "$colour" -draw 'roundrectangle 0,0 95,47 10,10' "$out/$id.png";;
    logo) /usr/bin/convert -size 96x96 xc:none -fill "$colour" -draw 'circle 48,48 48,4' "$out/$id.png";;
    *) /usr/bin/convert -size 48x48 xc:none -fill "$colour" -draw 'circle 24,24 24,4' "$out/$id.png";;
  esac
done

#!/bin/bash
# After dependency:copy-dependencies: unzip AARs, put classes.jar+libs/*.jar on the classpath dirs, run aapt v1.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/target; S=(); P=()
mkdir -p "$B/classes" "$B/test-classes" "$B/generated-sources/r"
for a in "$B"/aar/*/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
  out=$B/classes; case $a in */aar/test/*) out=$B/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then (cd "$out" && jar xf "$j"); fi; done
  rm -f "$out/META-INF/MANIFEST.MF"
  [ "$out" = "$B/classes" ] || continue
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$B/resources.apk"

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac finds them, and links the
# libraries' and the app's resources with Debian's aapt2 into one resource APK for Robolectric.
# Usage: android-resources.sh AAR_DIR TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
aars=$1 target=$2 framework=$3
app=$(cd "$(dirname "$0")" && pwd)/src/main
work=$target/aapt2
mkdir -p "$work" "$target/classes" "$target/generated-sources/r"
zips=() packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "${aars:?}/$name" && mkdir -p "$aars/$name"
  (cd "$aars/$name" && jar xf "$aar")
  [ -f "$aars/$name/classes.jar" ] && (cd "$target/classes" && jar xf "$aars/$name/classes.jar")
  if [ -d "$aars/$name/res" ] && [ -n "$(ls -A "$aars/$name/res")" ]; then
    aapt2 compile --dir "$aars/$name/res" -o "$work/$name.zip"
    zips+=(-R "$work/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$name/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir "$app/res" -o "$work/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | grep -vx androidx.appcompat | sort -u | paste -sd: -)
aapt2 link -I "$framework" --manifest "$app/AndroidManifest.xml" -A "$app/assets" --auto-add-overlay \
  "${zips[@]}" -R "$work/app.zip" -o "$target/resources.ap_" \
  --java "$target/generated-sources/r" --custom-package androidx.appcompat --extra-packages "$extra"

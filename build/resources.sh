#!/usr/bin/env bash
# Puts each AAR's classes on the class path and makes R and the resources apk with Debian's aapt.
# Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1 framework=$2
exploded=$target/aar classes=$target/classes r=$target/generated-sources/r
mkdir -p "$exploded" "$classes" "$r"
res=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$exploded/$(basename "$aar" .aar)
  if [ ! -e "$dir/.unpacked" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt v1 can't read <id name="x"/>
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    touch "$dir/.unpacked"
  fi
  if [ ! -e "$classes/.aar-$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    touch "$classes/.aar-$name"
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -f "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$r" -F "$target/res.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

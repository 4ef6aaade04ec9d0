#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root:
#  1. copies src/main/java to target/included-sources, less the files listed in build/excluded.txt;
#  2. unpacks each AAR (copied by maven-dependency-plugin) and puts its classes.jar and libs/*.jar into target/classes, where kotlinc and javac see them;
#  3. links src/main/res with every AAR's res through Debian's aapt2 against the framework-res.apk given,
#     writing R for the app and for each library (target/generated-sources/r) and target/resources.ap_
#     (with src/main/assets, which Robolectric reads from there),
#     which Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
aapt2=$1 framework=$2
cd "$(dirname "$0")/.."
t=target

rm -rf $t/included-sources && mkdir -p $t/included-sources
cp -r src/main/java/. $t/included-sources/
{ grep -v -e '^#' -e '^\s*$' build/excluded.txt || true; } | while read -r f; do rm -rf "$t/included-sources/$f"; done

mkdir -p $t/classes $t/aar $t/res-flat $t/generated-sources/r
for a in $t/aar-files/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
packages=()
for d in $t/aar/*/; do
    name=$(basename "$d")
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ] && [ ! -f $t/res-flat/$name.zip ]; then
        "$aapt2" compile --dir "$d/res" -o $t/res-flat/$name.zip
    fi
done
rm -f $t/res-flat/app.zip
"$aapt2" compile --dir src/main/res -o $t/res-flat/app.zip
libs=()
for z in $t/res-flat/*.zip; do [ "$z" != $t/res-flat/app.zip ] && libs+=(-R "$z"); done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.rentetec.xkapp$' | sort -u | paste -sd: -)
"$aapt2" link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libs[@]}" -R $t/res-flat/app.zip -A src/main/assets --java $t/generated-sources/r --extra-packages "$extra" \
    -o $t/resources.ap_

#!/usr/bin/env bash
# Called by Maven (generate-sources) after dependency:copy-dependencies put the AARs in target/aars/{main,all}.
#  1. unpacks every AAR; classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. runs Debian's aapt over app res + Capacitor res + AAR res: R.java for the app and every library package,
#     and target/resources.ap_ (compiled res + assets) for Robolectric's binary resource mode
#  3. writes com/android/tools/test_config.properties, which Robolectric reads to find manifest + resources
set -euo pipefail
B=$(cd "$1" && pwd); T="$B/target"
CAP="$B/capacitor-android/node_modules/@capacitor/android/capacitor/src/main"
FW="${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}"
# Capacitor's Android library (Java + res + native-bridge.js) comes from the npm package, pinned by package-lock.json
if [ ! -d "$CAP/java" ]; then (cd "$B/capacitor-android" && npm ci --no-audit --no-fund --ignore-scripts); fi
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r" "$T/merged-assets" "$T/app-src"
# The sources that build: src/main/java less the first-commit files not in the build yet (build/not-yet-built.txt)
cp -r "$B/src/main/java" "$T/app-src"
grep -v '^#' "$B/build/not-yet-built.txt" | while read -r f; do [ -z "$f" ] || rm -f "$T/app-src/$f"; done
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/merged-assets"

res_dirs=(-S "$B/src/main/res" -S "$CAP/res")
pkgs=(com.getcapacitor.android com.stripe.cots)   # com.stripe.cots: the Tap to Pay UI's R (src/main/res)
for f in "$T"/aars/all/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  unzip -q -o "$f" -d "$d"
  if [ -f "$T/aars/main/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  if [ -f "$T/aars/main/$n.aar" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt is AAPT1: it knows <item type="id" name=".."/> but not AAPT2's <id name=".."/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # framework-res.apk is Android 10 (API 29): it lacks android:attr/lStar (API 31), which androidx.core's
    # ColorStateListItem styleable names. Drop it here; an alias field is added to the R classes below.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    # AAPT1 lets no styleable give a framework attr a format again (constraintlayout's android:translationX...)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    # nor knows AAPT2's <macro> (Material): each @macro/x reference becomes the macro's value
    if grep -rq '<macro ' "$d/res"; then
      RES="$d/res" perl -0777 -i -pe 'BEGIN { for (glob($ENV{RES}."/values*/*.xml")) { open(my $h, "<", $_) or die; my $t = do { local $/; <$h> };
          $m{$1} = $2 while $t =~ m#<macro name="([^"]+)">([^<]*)</macro>#g } }
        s#[ \t]*<macro name="[^"]+">[^<]*</macro>\n?##g; s#\@macro/([\w.]+)#$m{$1} // die "macro $1"#ge' \
        $(grep -rl -e '<macro ' -e '@macro/' "$d/res")
    fi
    # ... nor forward @id/ references in layouts (Material's). Material's API 31+ dirs (dynamic colors) name
    # framework colors and lStar that framework-res (API 29) lacks: they go, their base versions stay
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    if grep -rqE '@android:color/system_' "$d/res"; then rm -rf "$d"/res/*-v3[0-9]; fi
    # ... and takes a fraction dimen only as an <item> (Material's corner sizes)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    res_dirs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

rm -f "$T/classes/module-info.class" "$T/test-classes/module-info.class"   # else javac treats target/classes as a module

cp -r "$CAP/assets/." "$T/merged-assets/"
cp -r "$B/src/main/assets/." "$T/merged-assets/"

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${res_dirs[@]}" -A "$T/merged-assets" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"

# The first commit's own com/tellalor/mhspro/R.java is the app's R (public.xml keeps its ids): not compiled twice
rm -f "$T/generated-sources/r/com/tellalor/mhspro/R.java"

# androidx.core's bytecode reads R.styleable.ColorStateListItem_android_lStar on API >= 31: alias it to the
# ColorStateListItem_lStar index (the app-namespace lStar), so the field exists in every generated R.
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
  's/^([[:space:]]*public static (final )?int ColorStateListItem)_lStar([[:space:]]*=[[:space:]]*[0-9]+;)/&\n\1_android_lStar\3/' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.tellalor.mhspro
PROPS
echo "android-prep: $(ls "$T"/aars/all | wc -l) AARs, R for: $extra"

#!/usr/bin/env bash
# Android build steps for plain Maven; run by exec-maven-plugin in generate-sources, from the project dir.
#  1. unzips classes.jar (+ libs/*.jar) of every AAR Maven resolved into target/classes
#     (target/test-classes for test-scoped AARs): both are on the compile and test class paths;
#  2. runs aapt (Debian's aapt 1, with framework-res.apk of API 29) over src/main/res and every
#     AAR's res/ -> target/resources.ap_ and R.java for the app and each library package;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
# Input: target/aars.txt from `dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename`.
set -euo pipefail
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target; MANIFEST=src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "no aapt: apt-get install aapt android-framework-res" >&2; exit 1; }
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP=$(pkg $MANIFEST)
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
DIRS=(); EXTRA=()
[ -d src/main/res ] && DIRS+=(src/main/res)    # first -S wins: app, then AARs in Maven's order
# lines: "   group:artifact:aar:version:scope:/path/to/artifact-version.aar"
while IFS=: read -r g a type v scope file; do
  d=$T/aar/$g.$a; out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  unzip -qo "$file" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  if [ -s $d/R.txt ]; then                     # a library with resources uses its own R class
    p=$(pkg $d/AndroidManifest.xml); [[ " ${EXTRA[*]-} $APP " == *" $p "* ]] || EXTRA+=("$p")
    [ -d $d/res ] && DIRS+=($d/res)
  fi
done < <(sed -n 's/^ *\([^ :]*:[^ :]*:aar:[^ :]*:[a-z]*:\/[^ ]*\.aar\).*/\1/p' $T/aars.txt)
rm -rf $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF $T/classes/module-info.class
# aapt 1 predates three things newer AARs do: <id name=".."/>, a format on an android: attr
# inside a declare-styleable, and @id/x used above the @+id/x that defines it in the same file
for d in "${DIRS[@]}"; do [[ $d == $T/aar/* ]] && find $d -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +; done
mkdir -p $T/aar/ids/values
{ echo '<resources>'; { grep -rhoE '@\+id/[A-Za-z0-9_]+' "${DIRS[@]}" || true; } | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/aar/ids/values/ids.xml
DIRS+=($T/aar/ids)
ARGS=(-I "$FW" -M $MANIFEST); for d in "${DIRS[@]}"; do ARGS+=(-S $d); done
[ -d src/main/assets ] && ARGS+=(-A src/main/assets)
[ ${#EXTRA[@]} -gt 0 ] && ARGS+=(--extra-packages "$(IFS=:; echo "${EXTRA[*]}")")
echo "aapt package -f -m --auto-add-overlay ${ARGS[*]} -J $T/generated-sources/r -F $T/resources.ap_" > $T/aapt-command.txt
aapt package -f -m --auto-add-overlay "${ARGS[@]}" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP
PROPS

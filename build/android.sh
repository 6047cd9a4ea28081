#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs' classes into target/classes, patches the libraries' res folders so that
# Debian's aapt (v1) reads them, links all resources into target/resources.ap_ and writes the
# R classes to target/generated-sources/r, then tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/libres $T/generated-sources/r $T/test-classes/com/android/tools

pkgs=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes || true
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    lib=$T/libres/$name
    if [ ! -d "$lib" ]; then
      cp -r "$dir/res" "$lib"
      find "$lib" -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?$' -exec rm -rf {} +
      find "$lib" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
      find "$lib" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
      find "$lib" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      find "$lib" -name '*.xml' -exec sed -i -E 's#<attr name="android:lStar"/>##g; s#android:lStar="[^"]*"##g' {} +
    fi
    resdirs+=(-S "$lib")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -f $T/classes/META-INF/MANIFEST.MF

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx com.gardania.arakattalai | sort -u | paste -sd:)
rm -f $T/resources.ap_
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" -I $FRAMEWORK -F $T/resources.ap_ \
  --extra-packages "$extra" 2>&1 | grep -v 'nothing matches overlay file' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
# androidx.core reads ColorStateListItem_android_lStar, which the patch above removed.
find $T/generated-sources/r -name R.java -exec sed -i -E \
  's/^(\s*public static final int ColorStateListItem_lStar) ?= ?([0-9]+);/&\n    public static final int ColorStateListItem_android_lStar = \2;/' {} +

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.gardania.arakattalai
PROPS

#!/usr/bin/env bash
# Android's build steps that Maven lacks, run before javac (see pom.xml):
# 1. unpacks each AAR's classes into target/classes, so they are on the compile and test class path;
# 2. compiles the AARs' and the app's resources with Debian's aapt2 and links them against Debian's
#    framework-res.apk into R.java (library packages only) and the resource APK Robolectric loads;
#    the ids of the two hand-written R.java files are kept through aapt2's stable ids;
# 3. builds the native library stand-in stubs/yrf/yrf.c into target/native.
set -euo pipefail
base=$1
out=$2
app=galrevio.futureapps.com.hiddencamdetectoradsfree
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/aar" "$out/aapt" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/aapt" "$out/generated-sources/r" "$out/classes" "$out/native" \
    "$out/test-classes/com/android/tools"

links=()
packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/aar/classes"
    done
    packages+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # framework-res.apk is API 29: folders for API 30 and above name resources it lacks.
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} + 2>/dev/null || true
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$dir/res" -o "$out/aapt/$name.zip"
        links+=(-R "$out/aapt/$name.zip")
    fi
done
rm -rf "$out/aar/classes/META-INF"
cp -r "$out/aar/classes/." "$out/classes/"
aapt2 compile --dir "$base/src/main/res" -o "$out/aapt/app.zip"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

# One stable id per field of the hand-written R classes; style names take dots for underscores.
awk -v app="$app" '
    /static final class/ { type = $5 }
    /static final int [A-Za-z_0-9]+ = [0-9]+;/ && type != "styleable" {
        name = $5
        if (type == "style") gsub("_", ".", name)
        sub(";", "", $7)
        printf "%s:%s/%s = 0x%08x\n", app, type, name, $7
    }' "$base/src/main/java/galrevio/futureapps/com/hiddencamdetectoradsfree/R.java" \
       "$base/src/main/java/androidx/cardview/R.java" > "$out/aapt/stable-ids.txt"

aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
    "${packages[@]}" --stable-ids "$out/aapt/stable-ids.txt" "${assets[@]}" \
    --java "$out/generated-sources/r" -o "$out/aapt/resources.ap_" "${links[@]}" -R "$out/aapt/app.zip"
# These two packages keep their hand-written R.java.
rm -rf "$out/generated-sources/r/galrevio" "$out/generated-sources/r/androidx/cardview"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/aapt/resources.ap_
android_custom_package=$app
PROPERTIES

gcc -shared -fPIC -o "$out/native/libyrf.so" "$base/stubs/yrf/yrf.c"

#!/usr/bin/env bash
# Android part of the Maven build (called by exec-maven-plugin in generate-sources):
# installs Debian's aapt and framework res when missing, unpacks the AARs that
# maven-dependency-plugin copied to target/aar (main) and target/aar-test (tests),
# puts their classes on javac's and Surefire's class paths, links the app's res with
# theirs, writes R for the app and every library package, and tells Robolectric where
# the linked resources are.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# Unpacks each AAR in place once; fixes the few res constructs this aapt cannot read.
unpack() {
    local dir=$1 classes=$2
    [ -f "$dir/.unpacked" ] && return 0
    (cd "$dir" && unzip -qo ./*.aar)
    if [ -d "$dir/res" ]; then
        rm -rf "$dir"/res/*-v3[1-6] "$dir"/res/*-v3[1-6]-*
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) \
            -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    touch "$dir/.unpacked"
}

res_args=()
packages=()
for dir in "$target"/aar/*/; do
    dir=${dir%/}
    unpack "$dir" "$target/classes"
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for dir in "$target"/aar-test/*/; do
    dir=${dir%/}
    [ -d "$target/aar/$(basename "$dir")" ] || unpack "$dir" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.norsano.partner
PROPS

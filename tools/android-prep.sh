#!/usr/bin/env bash
# Prepares the Android parts Maven cannot handle itself. Called by maven-antrun-plugin in generate-sources.
#   android-prep.sh <basedir> <builddir> <app-package>
# Inputs : <builddir>/android/aars-main.txt, aars-all.txt (written by dependency:build-classpath, ':'-separated)
#          <basedir>/src/main/res, <basedir>/src/main/AndroidManifest.xml, <builddir>/filtered-src
# Outputs: AAR classes.jar (+ libs/*.jar) unpacked into <builddir>/classes (test-only AARs: test-classes)
#          <builddir>/generated-sources/r/**/R.java   one R per package, all from one merged resource table
#          <builddir>/android/resources.ap_           compiled resources + manifest, read by Robolectric
#          <builddir>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$T/android
R_DIR=$T/generated-sources/r

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$OUT/aar" "$R_DIR"
mkdir -p "$OUT/aar" "$R_DIR" "$T/classes" "$T/test-classes"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN_AARS < <(split "$OUT/aars-main.txt")
mapfile -t ALL_AARS  < <(split "$OUT/aars-all.txt")

# unpack every AAR; its classes go next to the app's (main) or test classes (test-only AARs)
aar_dir() { # .../<group-last-segment>/<artifact>/<version>/<artifact>-<version>.aar -> unique dir name
  local v a g
  v=$(dirname "$1"); a=$(dirname "$v"); g=$(dirname "$a")
  echo "$OUT/aar/$(basename "$g")_$(basename "$1" .aar)"
}
unz() { unzip -qq -o "$@" || [ $? -eq 1 ]; }   # rc 1 = warning only (e.g. an empty classes.jar)
unpack() { # <aar> <classes-dir>
  local dir jar
  dir=$(aar_dir "$1")
  mkdir -p "$dir"
  unz "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unz "$jar" -d "$2"; fi
  done
}

# AAR res/ is written for aapt2; rewrite the two constructs Debian's aapt (v1) rejects:
#  - <id name="x"/>                              -> <item type="id" name="x"/>
#  - <attr format="..." name="android:foo"/>     -> <attr name="android:foo"/> (a format on a framework
#    attr inside a declare-styleable is read as a redefinition: 'Attribute "android:foo" has already been defined')
sanitize_res() {
  # the framework res is API 29: values for API 30+ name attrs that aapt can't resolve
  find "$1" -maxdepth 1 -type d -name 'values-v3[0-9]*' -exec rm -rf {} +
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # aapt2 allows a layout to name an id declared further down; aapt wants it declared where used
  find "$1" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
}

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
declare -A IS_MAIN=()
for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN[$aar]=1
  unpack "$aar" "$T/classes"
  dir=$(aar_dir "$aar")
  if [ -d "$dir/res" ]; then sanitize_res "$dir/res"; RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
for aar in "${ALL_AARS[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] || unpack "$aar" "$T/test-classes"
done

# the app's own extra R packages: every `import x.y.R` (Java or Kotlin) plus every package whose files
# use a bare `R.` without importing an R (an imported R is the one they mean; each R costs javac memory)
R_IMPORT='^import +[A-Za-z0-9_.]+\.R;?[[:space:]]*$'
mapfile -t SRC_PKGS < <(
  { grep -rhE "$R_IMPORT" "$T/filtered-src" | sed -E 's/^import +//; s/;?[[:space:]]*$//; s/\.R$//' || true
    grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' "$T/filtered-src" --include='*.java' --include='*.kt' \
      | xargs -r grep -LE "$R_IMPORT" | xargs -r grep -hoE '^package +[A-Za-z0-9_.]+' | sed -E 's/^package +//' || true
  } | sort -u)
EXTRA=$(printf '%s\n' "${PKGS[@]}" "${SRC_PKGS[@]}" | sed '/^$/d' | sort -u | { grep -vxF "$APP_PKG" || true; } | paste -sd: -)
EXTRA_ARGS=(); if [ -n "$EXTRA" ]; then EXTRA_ARGS=(--extra-packages "$EXTRA"); fi
# the app's assets (the city-area database) go into the resource package Robolectric reads
ASSET_ARGS=(); if [ -d "$BASE/src/main/assets" ]; then ASSET_ARGS=(-A "$BASE/src/main/assets"); fi

# One aapt run: app res first (highest priority), then AAR res in Maven order; constant (final) ids
# for every package, so decompiled `switch (id) { case R.id.x: }` compiles; library bytecode does not care.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  "${EXTRA_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$R_DIR" \
  -F "$OUT/resources.ap_" \
  > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; exit 1; }

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prep: ${#MAIN_AARS[@]} main AARs, $(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test AARs, R packages: $APP_PKG:$EXTRA" > "$OUT/summary.txt"

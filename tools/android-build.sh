#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#  - expands classes.jar (and libs/*.jar) of every resolved AAR:
#      compile/runtime AARs -> target/classes, test-only AARs -> target/test-classes
#  - runs Debian's aapt over src/main/res + every AAR's res/ (as overlays), generating
#      R.java for the app and for every AAR package, and target/app-resources.ap_
#      (the "resource apk" that Robolectric loads in binary resources mode).
#  - copies src/main/java, less the files that build-excludes.txt lists, to $SOURCE_DIR,
#      the source directory that kotlinc and javac compile.
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${APP_PACKAGE:?}"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# The app's sources: src/main/java less build-excludes.txt (one path under src/main/java a line,
# then why it is out; '#' starts a comment).
SOURCE_DIR="${SOURCE_DIR:-$BUILD_DIR/app-sources}"
rm -rf "$SOURCE_DIR"; mkdir -p "$SOURCE_DIR"
cp -pR "$BASEDIR/src/main/java/." "$SOURCE_DIR/"
if [ -f "$BASEDIR/build-excludes.txt" ]; then
  while read -r path _; do
    case "$path" in ''|'#'*) continue ;; esac
    [ -e "$SOURCE_DIR/$path" ] || { echo "build-excludes.txt: no such file: $path" >&2; exit 1; }
    rm -rf "${SOURCE_DIR:?}/$path"
  done < "$BASEDIR/build-excludes.txt"
fi

AAR_DIR="$BUILD_DIR/aars"
GEN_DIR="$BUILD_DIR/generated-sources/aapt"
RES_APK="$BUILD_DIR/app-resources.ap_"
mkdir -p "$AAR_DIR" "$GEN_DIR" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"

res_dirs=()
packages=()

# Rewrites aapt2-only syntax in a library's res/ so that aapt (v1, Android 10) accepts it.
fix_res() {
  # resources qualified for API 30+ reference framework resources (android:lStar,
  # @android:color/system_*) that the API-29 framework-res.apk lacks: drop them, the
  # unqualified variants are used instead (also under Robolectric sdk=35).
  find "$1" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  local xmls; xmls=$(find "$1" -name '*.xml')
  [ -n "$xmls" ] || return 0
  # aapt (v1) wants ids declared before use: "@id/x" -> "@+id/x" outside values/
  local nonvalues; nonvalues=$(find "$1" -name '*.xml' -not -path '*/values*')
  if [ -n "$nonvalues" ]; then perl -i -pe 's{"\@id/}{"\@+id/}g' $nonvalues; fi
  perl -0777 -i -pe '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;              # aapt2 <id/> shorthand
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;  # format on android: attrs
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;  # fraction dimens
  ' $xmls
  # <macro> (aapt2, API 31+ tooling): inline @macro/x references, then drop the definitions
  if grep -rqs '<macro' "$1"; then
    perl -e '
      my %m; my @files = @ARGV;
      for my $f (@files) { local $/; open my $h, "<", $f or die; my $t = <$h>;
        while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $m{$1} = $2; } }
      for my $k (keys %m) { for (1..10) { $m{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge; } }
      for my $f (@files) { local $/; open my $h, "<", $f or die; my $t = <$h>; close $h; my $o = $t;
        $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
        $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f"}ge;
        if ($t ne $o) { open my $w, ">", $f or die; print $w $t; close $w; } }
    ' $xmls
  fi
}

# expand <list-file> <classes-dir>
expand() {
  local list="$1" dest="$2" aar name dir pkg
  [ -s "$list" ] || return 0
  IFS=':' read -r -a aars < "$list" || true   # build-classpath writes no trailing newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    # unique dir per artifact: <group path>/<artifact>/<version> from the local repo layout
    name="$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")_$(basename "$aar" .aar)"
    dir="$AAR_DIR/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
          case "$name" in
            material-dialogs_*|rxbinding2_*)   # built on the support library: move onto AndroidX
              rm -rf "$dir/jetified"; unzip -q -o "$jar" -d "$dir/jetified"
              python3 "$BASEDIR/tools/jetify.py" "$dir/jetified" "$dir/res"
              cp -R "$dir/jetified/." "$dest/" ;;
            *) unzip -q -o "$jar" -d "$dest" ;;
          esac
        fi
      done
      if [ -d "$dir/res" ] && [ "${AAPT_FIX_RES:-1}" = 1 ]; then fix_res "$dir/res"; fi
      touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("$dir/res"); fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      # every AAR package gets an R class: library code references <pkg>.R even with few/no resources
      if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$dir/R.txt" ]; then
        packages+=("$pkg")
      fi
    fi
  done
}

expand "$BUILD_DIR/aars-main.txt" "$BUILD_DIR/classes"
expand "$BUILD_DIR/aars-test.txt" "$BUILD_DIR/test-classes"

extra=$(printf '%s\n' "${packages[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

# Framework attributes newer than API 29 that library styleables name (core: android:lStar).
# A second "android" package with the real API-35 ids (android.R.attr.* of android-all 15) lets
# aapt resolve them; R.styleable then carries the right ids for Robolectric's sdk=35 framework.
FW_EXTRA="$BUILD_DIR/framework-extras"
mkdir -p "$FW_EXTRA/res/values"
cat > "$FW_EXTRA/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$FW_EXTRA/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
"$AAPT" package -f -x -M "$FW_EXTRA/AndroidManifest.xml" -S "$FW_EXTRA/res" -I "$FRAMEWORK_RES" \
  -F "$FW_EXTRA/framework-extras.apk" 2>&1 | { grep -v 'ResourceType W' || true; }

args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$BASEDIR/src/main/AndroidManifest.xml"
      -I "$FRAMEWORK_RES"
      -J "$GEN_DIR" -F "$RES_APK"
      -S "$BASEDIR/src/main/res")
if [ "${AAPT_FW_EXTRAS:-1}" = 1 ]; then args+=(-I "$FW_EXTRA/framework-extras.apk"); fi
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
# EXTRA_RES_DIRS (colon-separated): more res dirs of the lowest precedence, for local experiments
IFS=':' read -r -a extra_res <<< "${EXTRA_RES_DIRS:-}" || true
for d in "${extra_res[@]}"; do if [ -n "$d" ]; then args+=(-S "$d"); fi; done
if [ -d "$BASEDIR/src/main/assets" ]; then args+=(-A "$BASEDIR/src/main/assets"); fi
if [ -n "$extra" ]; then args+=(--extra-packages "$extra"); fi

echo "aapt: ${#res_dirs[@]} library res dirs, extra packages: ${extra//:/ }" >&2
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
# (the second -I makes aapt warn "ResourceType W ... entry index beyond type entryCount": harmless)
"$AAPT" "${args[@]}" 2>&1 | { grep -v 'ResourceType W' || true; }

# src/main/java holds the app's own com.mivatix.organizer.R$styleable (with its numeric ids) as a class
# of its own: drop the nested R.styleable that aapt writes, so that no second class of that name is built.
APP_R="$GEN_DIR/${APP_PACKAGE//.//}/R.java"
if [ -f "$BASEDIR/src/main/java/${APP_PACKAGE//.//}/R\$styleable.java" ]; then
  perl -0777 -i -pe 's{\n    public static final class styleable \{.*?\n    \};?\n}{\n}s' "$APP_R"
fi


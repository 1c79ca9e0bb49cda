#!/usr/bin/env bash
# Run by Maven (maven-antrun-plugin) before kotlinc: unpacks the AARs that copy-dependencies put under
# target/aars/{main,test} onto the class path, and links the app's and the AARs' resources with aapt into
# target/resources.ap_, generating each library's R class (the app's own R.java is hand-written).
set -euo pipefail
cd "$1"
t=target
stamp=$t/android-prepared
# copy-dependencies fills target/aars/{main,test} afresh on each build.
trap 'rm -rf $t/aars' EXIT
if [ -f "$stamp" ] && [ -f $t/resources.ap_ ] \
    && [ -z "$(find pom.xml build-support src/main/res src/main/AndroidManifest.xml -newer "$stamp" | head -1)" ]; then
  exit 0
fi
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aars/x $t/generated-sources/r
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() packages=()
for scope in main test; do
  out=$PWD/$t/classes; [ $scope = test ] && out=$PWD/$t/test-classes
  for aar in $t/aars/$scope/*.aar; do
    x=$t/aars/x/$(basename "$aar" .aar)
    mkdir -p "$x" && (cd "$x" && jar xf "$OLDPWD/$aar")
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$out" && jar xf "$OLDPWD/$jar"); fi
    done
    [ $scope = test ] && continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x"/AndroidManifest.xml | head -1)")
    if [ -d "$x"/res ]; then
      # aapt 10 knows neither <id name=".."/> nor the API 31 attribute android:lStar.
      find "$x"/res -path '*/values*/*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\s*\/>/d' {} +
      res+=(-S "$x"/res)
    fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I $framework --extra-packages "$extra" -F $t/resources.ap_
rm $t/generated-sources/r/com/dorsanix/app/R.java
touch "$stamp"

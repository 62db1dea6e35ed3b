#!/bin/sh
# Unpacks the AARs that Maven copied to aar/ (run from target/): their classes go on the class path,
# their resources and packages go to aapt, which makes R for the app and each library, and res.apk.
set -e
mkdir -p classes test-classes
res="" pkgs=""
for aar in aar/*/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf ../$(basename "$aar"))
  case "$aar" in aar/test/*) out=test-classes ;; *) out=classes ;; esac
  [ -f "$dir/classes.jar" ] && (cd $out && jar xf "../$dir/classes.jar")
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  pkgs="$pkgs${pkgs:+:}$pkg"
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J r \
  --extra-packages "$pkgs" -F res.apk

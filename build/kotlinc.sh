#!/bin/bash
# Compiles the Kotlin files of target/app-src (seeing the Java sources there and R) with kotlin-compiler-embeddable and the
# kotlin-android-extensions plugin, into target/kotlin-classes, then copies the classes into
# target/classes for javac and the tests. The output must not be target/classes itself: kotlinc
# then fails to resolve nested supertypes (e.g. ActivityCompat.OnRequestPermissionsResultCallback)
# of the AAR classes unpacked there.
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; CP=$4
OUT=$T/kotlin-classes
rm -rf "$OUT"; mkdir -p "$OUT"
[ -n "$(find "$T/app-src" -name '*.kt' | head -1)" ] || exit 0
java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 1.8 -Xskip-metadata-version-check -module-name main \
  -Xnullability-annotations=@android.annotation:warn \
  -Xplugin="$T/kotlinc/kotlin-android-extensions.jar" \
  -P "plugin:org.jetbrains.kotlin.android:package=$APP_PKG" \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$BASE/src/main/res" \
  -classpath "$CP" -d "$OUT" \
  "$T/app-src" "$T/generated-sources/r"
cp -r "$OUT/." "$T/classes/"

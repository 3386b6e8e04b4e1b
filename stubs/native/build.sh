#!/bin/bash
# Builds the stand-in of Astrolog's native library (libastrolog.so) into the folder given.
set -e
mkdir -p "$1"
JH=${JAVA_HOME:-}
[ -f "$JH/include/jni.h" ] || JH=$(dirname "$(ls -d /usr/lib/jvm/*/include/jni.h | head -1)")/..
gcc -shared -fPIC -O2 -std=gnu99 -I"$JH/include" -I"$JH/include/linux" \
  -o "$1/libastrolog.so" "$(dirname "$0")/astrolog.c" -lswe -ljpeg -lm

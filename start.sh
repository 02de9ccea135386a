#!/usr/bin/env bash
# Starts the stand-in ad server on localhost, then the MIDlet in MicroEmulator's 240×320 phone.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
python3 -m http.server 8731 --bind 127.0.0.1 --directory stubs/adserver &
server=$!
trap 'kill $server' EXIT
java -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main \
  --device org/microemu/device/large/device.xml --rms file --impl org.microemu.cldc.file.FileSystem --quit \
  app.startMiddlet --propertiesjad src/main/jad/app.jad

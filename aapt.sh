#!/bin/bash
# Run by Maven: puts the AARs' classes in target/classes, makes R and target/app.apk.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
S=""; P=""
for a in $(sed -n 's/^.*:aar=//p' dependencies); do
	d=aar/$(basename "$a" .aar)
	unzip -qo "$a" -d "$d"
	unzip -qo "$d/classes.jar" -d classes
	v=$d/res/values/values.xml
	[ -d "$d/res" ] && S="$S -S $d/res"
	[ -f "$v" ] && sed -i -e 's/<id name=/<item type="id" name=/' \
		-e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' "$v"
	P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -A ../src/main/assets $S \
	-I /usr/share/android-framework-res/framework-res.apk -F app.apk -J gen --extra-packages "${P#:}"
javac -nowarn -d classes $(find gen -name R.java)

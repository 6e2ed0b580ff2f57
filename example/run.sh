#!/bin/sh
# Builds the plug-in and the native trace stand-in, then runs the example host.
# Where there is no display: xvfb-run -a example/run.sh
set -e
cd "$(dirname "$0")/.."
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mvn -B -q -DskipTests package
gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
	-o target/libUiPathTrace.so stubs/native/UiPathTrace.c
mkdir -p target/example
"$JAVA_HOME/bin/javac" -cp target/classes -d target/example example/ExampleHost.java
"$JAVA_HOME/bin/java" \
	--add-exports java.desktop/sun.awt=ALL-UNNAMED \
	--add-opens java.desktop/java.awt=ALL-UNNAMED \
	--add-opens java.desktop/javax.swing=ALL-UNNAMED \
	--add-opens java.desktop/javax.swing.table=ALL-UNNAMED \
	--add-opens java.desktop/javax.swing.plaf.basic=ALL-UNNAMED \
	--add-opens java.desktop/sun.awt.X11=ALL-UNNAMED \
	-cp target/classes:target/example ExampleHost "$PWD/target/libUiPathTrace.so"

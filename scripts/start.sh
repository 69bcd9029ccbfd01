#!/usr/bin/env bash
# Starts the app in its host, Robolectric: the Application and MainActivity as Android starts
# them, with the local services up, and saves a PNG of the window.
#   scripts/start.sh [EXTRA=value,...] [drawer position] [seconds]
# e.g. scripts/start.sh SOCIAL_SC=true    or    scripts/start.sh "" 3
set -euo pipefail
cd "$(dirname "$0")/.."
trap 'scripts/services.sh stop' EXIT
scripts/services.sh start
mvn -B -ntp -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlaunch.extras="${1:-}" -Dlaunch.drawer="${2:-}" -Dlaunch.seconds="${3:-5}" \
  -Dlaunch.png="$PWD/target/launch.png"
echo "window saved to target/launch.png"

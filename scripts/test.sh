#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric against the local services, which it
# starts (and installs where missing) and stops again.
set -euo pipefail
cd "$(dirname "$0")/.."
trap 'scripts/services.sh stop' EXIT
scripts/services.sh start
mvn -B -ntp test "$@"

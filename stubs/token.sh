#!/usr/bin/env bash
# Stand-in for the sign-in service (not part of this project): prints an HS256 JWT for user id $1,
# signed with the secret that LoginHandlerInterceptor (001) verifies. Usage: stubs/token.sh USERID
set -e
SECRET=poetry-token-secret
b64url() { openssl base64 -A | tr '+/' '-_' | tr -d '='; }
header=$(printf '{"alg":"HS256","typ":"JWT"}' | b64url)
payload=$(printf '{"userId":"%s","iat":%s}' "${1:?usage: stubs/token.sh USERID}" "$(date +%s)" | b64url)
signature=$(printf '%s.%s' "$header" "$payload" | openssl dgst -sha256 -hmac "$SECRET" -binary | b64url)
echo "$header.$payload.$signature"

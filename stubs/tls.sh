#!/usr/bin/env bash
# Makes the stand-ins' TLS material in stubs/target (once): a server key for the names the code
# calls (the staff sign-in's central.example and the eSocial web service hosts), the trust store
# the service's JVM is given, a test client certificate (PKCS#12) for the sending credentials, and
# the hosts file that points those names at loopback addresses.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
cd target
SENHA=changeit
if [ ! -f servidor.p12 ]; then
    keytool -genkeypair -storetype PKCS12 -keystore servidor.p12 -storepass $SENHA -alias servidor \
        -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in" \
        -ext "SAN=dns:central.example,dns:webservices.producaorestrita.esocial.gov.br,dns:webservices.envio.esocial.gov.br,dns:webservices.consulta.esocial.gov.br,dns:webservices.download.esocial.gov.br,dns:localhost,ip:127.0.0.1"
    keytool -exportcert -rfc -keystore servidor.p12 -storepass $SENHA -alias servidor -file servidor.cer
    keytool -importcert -noprompt -storetype PKCS12 -keystore confianca.p12 -storepass $SENHA -alias servidor -file servidor.cer
fi
if [ ! -f cliente.p12 ]; then
    # Subject and alias in the e-CNPJ form "NAME:CNPJ", from which the sending credentials read the inscription.
    keytool -genkeypair -storetype PKCS12 -keystore cliente.p12 -storepass 123456 -alias "EMPRESA TESTE:11222333000181" \
        -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=EMPRESA TESTE:11222333000181, OU=Teste, O=ICP-Brasil, C=BR"
fi
cat > hosts <<'HOSTS'
127.0.0.1 localhost
127.0.0.2 central.example
127.0.0.3 webservices.producaorestrita.esocial.gov.br webservices.envio.esocial.gov.br webservices.consulta.esocial.gov.br webservices.download.esocial.gov.br
HOSTS

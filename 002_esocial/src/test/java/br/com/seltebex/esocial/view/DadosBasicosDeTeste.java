package br.com.seltebex.esocial.view;

import br.com.seltebex.esocial.ServicoDeTeste;

/**
 * The client's configuration and employer, made through their own endpoints, which the screens of
 * the employer's tables need before they take data.
 */
final class DadosBasicosDeTeste {

    static final String CNPJ = "11222333000181";

    private DadosBasicosDeTeste() {
    }

    /** Another test class of the same run may have made them already; the callers need only that they exist. */
    static void configuracaoEEmpregador(String token) throws Exception {
        ServicoDeTeste.post("/configuracoes",
                "{\"configuracao\":{\"tipoAmbiente\":\"2\",\"tipoInscricao\":\"1\",\"numeroInscricao\":\"" + CNPJ + "\"}}", token);
        ServicoDeTeste.post("/empregador", "{\"empregador\":{\"classTrib\":\"99\",\"iniValid\":202301,"
                + "\"indCoop\":\"NAO_EH_COOPERATIVA\",\"indConstr\":\"NAO_CONSTRUTORA\",\"indDesFolha\":\"NAO_ALICAVEL\","
                + "\"indOptRegEletron\":\"NAO_OPTOU\"}}", token);
    }
}

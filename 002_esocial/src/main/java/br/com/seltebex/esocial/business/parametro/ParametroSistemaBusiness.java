/*
 * Loads and saves a client's system parameters for the parameter screen, taking the client id from
 * the eSocial JWT session. Per-client flags are read from and written through
 * ParametroSistemaSingleston, while the version 2.0 sending switch and thread count belong to the
 * shared ConfiguracaoSistemaSingleston. Messages for the screen are added to the form's
 * EsMensagens instead of exceptions being thrown. It also says whether the test parameters should
 * be shown and gives the client's Clarity project id.
 */
package br.com.seltebex.esocial.business.parametro;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.esocial.business.clarity.ClarityConfigDTO;
import br.com.seltebex.esocial.business.configuracao.ConfiguracaoSistemaSingleston;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.parametro.ParametroSistemaModel;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import java.util.UUID;

public class ParametroSistemaBusiness {

    private EsocialSessaoJwt sessaoJwt;

    public ParametroSistemaBusiness(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    public ParametroSistemaFormulario carergar(ParametroSistemaFormulario formulario) {
        if (formulario == null) {
            formulario = new ParametroSistemaFormulario();
        }

        // A fresh DTO is set each time, so any values sent in the form are discarded and only
        // stored values are returned.
        formulario.setDto(new ParametroSistemaDto());

        ParametroSistemaModel parametroSistema = ParametroSistemaSingleston.get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

        // With no parameters cached for the client, the flags keep the DTO defaults: false, 0 and
        // null.
        if (parametroSistema != null) {
            formulario.getDto().setNaoReceberFechamento(parametroSistema.isNaoReceberFechamento());
            formulario.getDto().setNaoReceberReabertura(parametroSistema.isNaoReceberReabertura());
            formulario.getDto().setTempoEsperaParaTeste(parametroSistema.getTempoEsperaParaTeste());
            formulario.getDto().setGravarXmlRetornoLote(parametroSistema.isGravarXmlRetornoLote());
            formulario.getDto().setTratarErroRemuneracao989(parametroSistema.isTratarErro989());
            formulario.getDto().setTratarErroRemuneracao724(parametroSistema.isTratarErro724());
            formulario.getDto().setCorrecao106(parametroSistema.isCorrecao106());
            formulario.getDto().setClarityProjectId(parametroSistema.getClarityProjectId());
        }

        // These two settings come from the shared system configuration, not from the client's
        // parameters, so they are filled even when the client has none.
        formulario.getDto().setUsarVersao2_0_Envio(ConfiguracaoSistemaSingleston.get().isUsarVersao2_0_Envio());
        formulario.getDto()
                .setQuantidadeThreadsEnvio(ConfiguracaoSistemaSingleston.get().getQuantidadeThreadsEnvioVersao2_0());

        return formulario;
    }

    public ParametroSistemaFormulario salvar(ParametroSistemaFormulario formulario) {
        // A null form is answered with an error message on a new form and nothing is saved.
        if (formulario == null) {
            formulario = new ParametroSistemaFormulario();
            formulario.getEsMensagens().adicionarNovoErro("Formul\u00E1rio n\u00E3o preenchido ou inv\u00E1lido");
            return formulario;
        }

        // The client comes from the session, not from the form, so a user can only save parameters
        // for their own client.
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        // A new model is always filled, so the cached one is not changed before the save; set copies
        // the existing id when one is already cached.
        ParametroSistemaModel parametroSistema = new ParametroSistemaModel();
        parametroSistema.setIdCliente(idCliente);

        parametroSistema.setNaoReceberFechamento(formulario.getDto().isNaoReceberFechamento());
        parametroSistema.setNaoReceberReabertura(formulario.getDto().isNaoReceberReabertura());
        parametroSistema.setTempoEsperaParaTeste(formulario.getDto().getTempoEsperaParaTeste());
        parametroSistema.setGravarXmlRetornoLote(formulario.getDto().isGravarXmlRetornoLote());
        parametroSistema.setTratarErro989(formulario.getDto().isTratarErroRemuneracao989());
        parametroSistema.setTratarErro724(formulario.getDto().isTratarErroRemuneracao724());
        parametroSistema.setCorrecao106(formulario.getDto().isCorrecao106());
        // The project id is cut to at most 50 characters before it is stored.
        parametroSistema.setClarityProjectId(truncarClarityProjectId(formulario.getDto().getClarityProjectId()));

        try {
            ParametroSistemaSingleston.set(parametroSistema);
            // The shared configuration is changed only after the parameters were saved.
            ConfiguracaoSistemaSingleston.get().setUsarVersao2_0_Envio(formulario.getDto().isUsarVersao2_0_Envio());
            ConfiguracaoSistemaSingleston.get()
                    .setQuantidadeThreadsEnvioVersao2_0(formulario.getDto().getQuantidadeThreadsEnvio());
            ConfiguracaoSistemaSingleston.get().atualizarConfiguracaoSistema();
            formulario.getEsMensagens().adicionarNovoSucesso("Par\u00E2metro do Sistema gravado com sucesso");
        } catch (Exception e) {
            e.printStackTrace();
            formulario.getEsMensagens()
                    .adicionarNovoErro("Erro ao gravar os par\u00E2metros do sistema. " + e.getMessage());
        }

        return formulario;
    }

    /**
     * Returns null for null, otherwise the first 50 characters; a 60-character id keeps characters
     * 0 to 49, and one of 50 or fewer is returned unchanged.
     */
    private String truncarClarityProjectId(String clarityProjectId) {
        if (clarityProjectId == null) {
            return null;
        }

        return clarityProjectId.length() > 50 ? clarityProjectId.substring(0, 50) : clarityProjectId;
    }

    /**
     * True only when a configuration exists for the session's client and it is restricted
     * production; with no configuration the answer is false.
     */
    public Boolean deveExibirParametroSistemaParaTeste() {
        ConfiguracaoModel configuracao = DadosConfiguracaoSingleston.get()
                .getConfiguracao(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

        if (configuracao == null) {
            return false;
        }

        return configuracao.ehProducaoRestrita();
    }

    /**
     * Obtém a configuração do Clarity para o cliente atual.
     * 
     * @return ClarityConfigDTO com o projectId ou null se não houver
     *         parâmetro cadastrado
     */
    public ClarityConfigDTO obterClarityProjectId() {
        ParametroSistemaModel parametroSistema = ParametroSistemaSingleston
                .get(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));

        // Null means no parameters are cached for the client; a returned DTO can still hold a null
        // project id.
        if (parametroSistema == null) {
            return null;
        }

        return new ClarityConfigDTO(parametroSistema.getClarityProjectId());
    }

}

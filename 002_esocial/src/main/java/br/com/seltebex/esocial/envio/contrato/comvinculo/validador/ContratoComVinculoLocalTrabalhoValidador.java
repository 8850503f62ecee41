/*
 * Checks the workplace wrapper of a bonded contract, which must carry exactly one of two groups: a
 * general workplace or a temporary domestic location. Each of the three structural failures
 * returns a single message at once.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoLocalTrabalhoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class ContratoComVinculoLocalTrabalhoValidador {

    public static EsMensagens validar(ContratoComVinculoLocalTrabalhoVO localTrabalho, String codCateg, List<String> tabela20) {

        EsMensagens esMensagens = new EsMensagens();

        if (localTrabalho == null) {
            esMensagens.adicionarNovoErro("Dados do local de trabalho não preenchidos");
            return esMensagens;
        }

        if (localTrabalho.getLocalTrabGeral() == null && localTrabalho.getLocalTempDom() == null) {
            esMensagens.adicionarNovoErro("Deve preecher local de trabalho geral ou local temporário");
            return esMensagens;
        }

        if (localTrabalho.getLocalTrabGeral() != null && localTrabalho.getLocalTempDom() != null) {
            esMensagens.adicionarNovoErro("Não preecher local de trabalho geral e local temporário");
            return esMensagens;
        }

        // When the structure is valid, both sub-validators are called and one of them receives
        // null. The general validator returns no messages for null, so only the group that is
        // present contributes there.
        esMensagens.adicionar(ContratoComVinculoLocalTrabGeralValidador.validar(localTrabalho.getLocalTrabGeral(), codCateg));
        esMensagens.adicionar(ContratoComVinculoLocalTempDomValidador.validar(localTrabalho.getLocalTempDom(), codCateg, tabela20));

        return esMensagens;

    }

}

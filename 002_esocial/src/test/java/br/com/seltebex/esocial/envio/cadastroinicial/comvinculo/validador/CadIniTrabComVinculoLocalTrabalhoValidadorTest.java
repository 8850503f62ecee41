/*
 * Validates a work location that has only a temporary-domicile address, passing false, "106" and
 * the list ["R"] to CadIniTrabComVinculoLocalTrabalhoValidador.validar, and expects no messages
 * back.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTempDomVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoLocalTrabalhoVO;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

import org.junit.jupiter.api.Test;

class CadIniTrabComVinculoLocalTrabalhoValidadorTest {

    @Test
    void trabalhadorTemporarioSemDesligamentoComLocalTemporarioEhAceito() {
        CadIniTrabComVinculoLocalTempDomVO localTemporario = new CadIniTrabComVinculoLocalTempDomVO();
        localTemporario.setDscLograd("RUA DIREITA");
        localTemporario.setNrLograd("10");
        localTemporario.setCep("01002000");
        // Street, number, CEP, municipality and UF are all filled, so the address itself gives the
        // validator nothing to report.
        localTemporario.setCodMunic(3550308);
        localTemporario.setUf(UfType.SP);
        CadIniTrabComVinculoLocalTrabalhoVO localTrabalho = new CadIniTrabComVinculoLocalTrabalhoVO();
        localTrabalho.setLocalTempDom(localTemporario);

        // The message list is the assertion text, so a failure shows which rule rejected the
        // input.
        EsMensagens mensagens = CadIniTrabComVinculoLocalTrabalhoValidador.validar(localTrabalho, false, "106", List.of("R"));

        assertTrue(mensagens.getMensagens().isEmpty(), mensagens.getMensagens().toString());
    }
}

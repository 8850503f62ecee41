/*
 * Validates the list of dmDev demonstratives of an S-2399 event, checking each entry's identifier
 * and optional indicators. It hands infoRRA to InfoRraValidador and the establishments to
 * S2399IdeEstabLotValidador, passing through the tax classification, termination date, rubric map
 * and Table 37.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.remuneracao.inforra.validador.InfoRraValidador;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2399DmDevValidador {


    public static EsMensagens validar(List<DmDevDTO> listDmDev, String classTrib, Date dtTerm, Map<String, RubricaModel> mapRubricas, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();

        if (listDmDev == null || listDmDev.isEmpty()) {
            esMensagens.adicionarNovoErro("Lista de demonstrativos de valores nula.");
            return esMensagens;
        }

        for (DmDevDTO dmDev : listDmDev) {

            if (!ValidadorUtils.preenchido(dmDev.getIdeDmDev(), 1, 30)) {
                esMensagens.adicionarNovoErroNaoVazio("Identificador de demonstrativo de valores - [ideDmDev]");
            }
            // indRRA and notAFT are optional: each is checked only when non-null, and notAFT must
            // then have exactly nine characters.
            if (dmDev.getIndRRA() != null && !ValidadorUtils.preenchido(dmDev.getIndRRA())) {
                esMensagens.adicionarNovoErro("Indicativo de RRA [indRRA] inválido");
            }
            if (dmDev.getNotAFT() != null && !ValidadorUtils.preenchido(dmDev.getNotAFT(), 9, 9)) {
                esMensagens.adicionarNovoErro("Número da AFT [notAFT] inválido. Deve conter 9 caracteres.");
            }

            // Runs for every entry, even when infoRRA and indRRA are null, so that validator
            // decides how their combination is handled.
            esMensagens.adicionar(InfoRraValidador.validar(dmDev.getInfoRRA(), dmDev.getIndRRA()));

            // A demonstrative without establishments ends the whole validation at once, so later
            // demonstratives in the list are not checked.
            if (dmDev.getIdeEstabLot() == null || dmDev.getIdeEstabLot().isEmpty()) {
                esMensagens.adicionarNovoErro("Identificação do estabelecimento e da lotação não preenchido.");
                return esMensagens;
            }

            esMensagens.adicionar(S2399IdeEstabLotValidador.validar(dmDev.getIdeEstabLot(), classTrib, dtTerm, mapRubricas, tabela37));
        }
        return esMensagens;
    }
}

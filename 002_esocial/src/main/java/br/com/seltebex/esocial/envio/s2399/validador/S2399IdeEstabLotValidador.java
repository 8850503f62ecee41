/*
 * Validates each establishment of a demonstrative, requiring tpInsc and nrInsc. It then hands the
 * establishment's rubric details and Simples data to the S2399 sub-validators and merges every
 * message.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2399IdeEstabLotValidador {

    public static EsMensagens validar(List<IdeEstabLotDTO> list, String classTrib, Date dtTerm, Map<String, RubricaModel> mapRubricas, List<Tabela37Model> tabela37) {
        EsMensagens esMensagens = new EsMensagens();

        // The list must not be null; the dmDev validator rejects null or empty lists before
        // calling here.
        for (IdeEstabLotDTO ideEstabLot : list) {
            if (!ValidadorUtils.preenchido(ideEstabLot.getTpInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo inscrição - estabelecimento");
            }

            if (!ValidadorUtils.preenchido(ideEstabLot.getNrInsc())) {
                esMensagens.adicionarNovoErroNaoVazio("Número inscrição - estabelecimento");
            }

            // Passes true as the permission flag for detVerbas, so descFolha is allowed for
            // rubrics at this level.
            esMensagens.adicionar(S2399DetVerbasValidador.validar(ideEstabLot.getDetVerbas(), dtTerm, true, mapRubricas, tabela37));

            esMensagens.adicionar(S2399InfoSimplesValidador.validar(ideEstabLot.getInfoSimples(), classTrib));

        }
        return esMensagens;
    }
}

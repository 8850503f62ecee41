/*
 * Validates each establishment or workplace entry in a period group. Both registration fields must
 * be filled, and the entry's detailed amounts, harmful-agent data and Simples data are then
 * checked by their own validators, using the relevant parameters from the caller. Entries are
 * checked independently, and every message is merged into one result.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299IdeEstabLotValidador {

    public static EsMensagens validar(List<IdeEstabLotDTO> ideEstabLotList, Date dtDeslig,
                                      List<String> tabela02, RegimePrevidenciarioType tpRegPrev,
                                      String classTrib,boolean ehInfoPerApur,
                                      Map<String, RubricaModel> mapRubrica, List<Tabela37Model> tabela37){
        var esMensagens = new EsMensagens();

        for(var ideEstabLot : ideEstabLotList) {
            if(!ValidadorUtils.preenchido(ideEstabLot.getTpInsc())){
                esMensagens.adicionarNovoErroNaoVazio("Tipo inscrição - estabelecimento");
            }
            if(!ValidadorUtils.preenchido(ideEstabLot.getNrInsc())){
                esMensagens.adicionarNovoErroNaoVazio("Número inscrição - estabelecimento");
            }
            // Sub-validators run even when the registration fields failed, so one entry can
            // produce several messages; ehInfoPerApur is forwarded only to the detailed-amounts
            // validator.
            esMensagens.adicionar(S2299DetVerbasValidador.validar(ideEstabLot.getDetVerbas(), dtDeslig,
                    ehInfoPerApur, mapRubrica, tabela37));
            esMensagens.adicionar(S2299InfoAgNocivoValidador.validar(ideEstabLot.getInfoAgNocivo(), tabela02, tpRegPrev));
            esMensagens.adicionar(S2299InfoSimplesValidador.validar(ideEstabLot.getInfoSimples(), classTrib));
        }

        return esMensagens;
    }

}

/*
 * Validates the list of value statements of a termination event and merges every message into one
 * EsMensagens. Each statement's own fields and its RRA group are checked first. Only when no
 * message has been collected so far does it hand the current-period and previous-period groups to
 * their validators, passing the termination date, table lists, regime, tax classification and
 * rubric data through unchanged.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.DmDevDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.remuneracao.inforra.validador.InfoRraValidador;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299DmDevValidador {

    public static EsMensagens validar(List<DmDevDTO> listDmDev, Date dtDeslig,
                                      List<String> tabela02, RegimePrevidenciarioType tpRegPrev, String classTrib,
                                      Map<String, RubricaModel> mapRubrica, List<Tabela37Model> tabela37){
        var esMensagens = new EsMensagens();

        // A null or empty list yields this single error, and nothing else is checked.
        if(listDmDev == null || listDmDev.isEmpty()) {
            esMensagens.adicionarNovoErro("Lista de demonstrativos de valores nula.");
            return esMensagens;
        }

        for(var dmDev : listDmDev) {
            // ideDmDev must pass the 1 to 30 bounds check; a failure is reported as an empty-field
            // error.
            if(!ValidadorUtils.preenchido(dmDev.getIdeDmDev(), 1, 30)) {
                esMensagens.adicionarNovoErroNaoVazio("Identificador de demonstrativo de valores - "+"[ideDmDev]");
            }
            // indRRA and notAFT are optional: each is checked only when present, and notAFT must
            // meet the 9 to 9 bounds, matching the nine-character message.
            if(dmDev.getIndRRA() != null) {
                if(!ValidadorUtils.preenchido(dmDev.getIndRRA())) {
                    esMensagens.adicionarNovoErro("Indicativo de RRA [indRRA] inválido");
                }
            }
            if(dmDev.getNotAFT() != null) {
                if(!ValidadorUtils.preenchido(dmDev.getNotAFT(), 9, 9)) {
                    esMensagens.adicionarNovoErro("Número da AFT [notAFT] inválido. Deve conter 9 caracteres.");
                }
            }
            // Called for every statement, even when infoRRA or indRRA is null, so that validator
            // decides how their absence relates.
            esMensagens.adicionar(InfoRraValidador.validar(dmDev.getInfoRRA(), dmDev.getIndRRA()));

            // At least one of the two period groups is required; both may be present, and each is
            // then validated in turn.
            if(dmDev.getInfoPerApur() == null  && dmDev.getInfoPerAnt() == null) {
                esMensagens.adicionarNovoErro("Informação do período de apuração não preenchido.");
            }
            // The check covers the whole accumulated result, not just this statement. Any message
            // from an earlier statement, including one from its period validators, also stops the
            // loop here before this statement's period groups are examined.
            if(esMensagens.contemAvisoOuErro()) {
                return esMensagens;
            }
            if(dmDev.getInfoPerApur() != null) {
                esMensagens.adicionar(S2299InfoPerApurValidador.validar(dmDev.getInfoPerApur(), dtDeslig,
                    tabela02, tpRegPrev, classTrib, mapRubrica, tabela37));
            }
            if(dmDev.getInfoPerAnt() != null) {
                esMensagens.adicionar(S2299InfoPerAntValidador.validar(dmDev.getInfoPerAnt(), dtDeslig,
                    tabela02, tpRegPrev, classTrib, mapRubrica, tabela37));
            }
        }
        return esMensagens;
    }
}

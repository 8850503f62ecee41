/*
 * Validates the list of dmDev demonstratives of an S-1200 event. For each one it checks the item's
 * own fields and whether infoPerAnt and infoComplCont may or must appear, then hands infoPerApur,
 * infoPerAnt and infoComplCont to their own validators. All results go into one shared
 * EsMensagens. Once it holds any error or warning after the item-level checks, validation stops
 * and returns, so nested groups are validated only while every earlier check has passed. The
 * category lists below decide which groups a codCateg admits.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEstabLotApurDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.RemunPerApurDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.remuneracao.inforra.validador.InfoRraValidador;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class S1200DmDevValidador {

    /**
     * These are the categories for which infoPerAnt may be sent in a monthly apuração; any
     * codCateg outside this list has infoPerAnt rejected.
     */
    public static final List<String> COD_CATEG_PERIODO_ANTERIOR = Arrays.asList("101", "102", "103", "104", "105",
            "106", "107", "108", "111", "201", "202", "301", "302", "303", "304", "305", "306", "307", "308",
            "309", "310", "311", "312", "313", "401", "410", "721", "722", "771", "901", "902");

    /**
     * These are the categories for which infoComplCont is required when the contract map is empty
     * and verificarMatricula returns true.
     */
    public static final List<String> COD_CATEG_INFO_COMPL_CONT = Arrays.asList(
            "201", "202", "304", "305",
            "401", "410",
            "701", "711", "712", "721", "722", "723", "731", "734", "738", "741", "751", "761",
            "771", "781",
            "902");

    /**
     * These are the categories for which infoComplCont is accepted but not required; outside this
     * list and COD_CATEG_INFO_COMPL_CONT it is rejected.
     */
    public static final List<String> COD_CATEG_NAO_OBRIGATORIO_INFO_COMPL_CONT = Arrays.asList(
            "901",
            "903", "904");


    /**
     * tabela01 holds the accepted category codes. tabela02, cbos, perApur, categOrig and the
     * others are passed on to the nested validators. contratosSemVinculo is read by its size and
     * converted to a list for the infoPerApur check.
     */
    public static EsMensagens validar(List<DmDevDTO> dmDevList,
                                      List<String> tabela01,
                                      List<String> tabela02,
                                      List<String> cbos,
                                      String classTrib,
                                      String perApur,
                                      Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo,
                                      String cnpjEmpregador,
                                      IndicativoApuracaoType indApuracao,
                                      String categOrig,
                                      UUID idCliente,
                                      Conexao conexao) {

        EsMensagens mensagens = new EsMensagens();


        for (DmDevDTO dmDev : dmDevList) {
            if (!ValidadorUtils.preenchido(dmDev.getIdeDmDev())) {
                mensagens.adicionarNovoErro("Campo [ideDmDev] deve ser preenchido");
            } else if (dmDev.getIdeDmDev().length() >= 7 && dmDev.getIdeDmDev().substring(0, 7).equals("eSocial")) {
                mensagens.adicionarNovoErro("Campo [ideDmDev] não deve iniciar com \"eSocial\"");
            }

            if (!ValidadorUtils.possuiValor(dmDev.getCodCateg(), tabela01)) {
                mensagens.adicionarNovoErro("Código da categória do demonstrativo inválido");
            }

            // indRRA is optional; a non-null value that preenchido rejects is reported.
            if (dmDev.getIndRRA() != null && !ValidadorUtils.preenchido(dmDev.getIndRRA())) {
                mensagens.adicionarNovoErro("Indicativo de RRA [indRRA] inválido");
            }

            // notAFT, when present, must pass preenchido with bounds 9 and 9.
            if (dmDev.getNotAFT() != null && !ValidadorUtils.preenchido(dmDev.getNotAFT(), 9,9)) {
                mensagens.adicionarNovoErro("Número da AFT [notAFT] inválido. Deve conter 9 caracteres.");
            }

            // This is called for each item that is reached, even when infoRRA is null, and
            // InfoRraValidador receives both infoRRA and indRRA.
            mensagens.adicionar(InfoRraValidador.validar(dmDev.getInfoRRA(), dmDev.getIndRRA()));

            // At least one of infoPerApur and infoPerAnt must be present.
            if (dmDev.getInfoPerApur() == null && dmDev.getInfoPerAnt() == null) {
                mensagens.adicionarNovoErro("Informação do período de apuração não preenchido.");
            }

            mensagens.adicionar(validarSeGrupoInfoPerAntDeveSerPreenchidoLaypoutVersao1_2(dmDev.getInfoPerAnt(), indApuracao, dmDev.getCodCateg()));

            // infoComplCont is required when the category is in COD_CATEG_INFO_COMPL_CONT, the
            // contract map is empty and verificarMatricula returns true. For example, codCateg 701
            // with no contracts and a blank matricula in both periods demands the group.
            if (ValidadorUtils.possuiValor(dmDev.getCodCateg(), COD_CATEG_INFO_COMPL_CONT) && contratosSemVinculo.size() == 0 && verificarMatricula(dmDev)
                    && dmDev.getInfoComplCont() == null) {
                mensagens.adicionarNovoErro("Informações complementares contratuais não preenchida");
            } else if ( ((!ValidadorUtils.possuiValor(dmDev.getCodCateg(), COD_CATEG_INFO_COMPL_CONT)
                    && !ValidadorUtils.possuiValor(dmDev.getCodCateg(), COD_CATEG_NAO_OBRIGATORIO_INFO_COMPL_CONT))
                    || contratosSemVinculo.size() != 0 || !verificarMatricula(dmDev)) && dmDev.getInfoComplCont() != null) {
                // The else branch rejects infoComplCont when the category is in neither list, the
                // map has contracts, or verificarMatricula is false. A category from
                // COD_CATEG_NAO_OBRIGATORIO_INFO_COMPL_CONT with an empty map and
                // verificarMatricula true matches neither branch, so the group is optional there.
                mensagens.adicionarNovoErro("Informações complementares contratuais não deve ser preenchida.");
            }


            // Because mensagens is shared across iterations, an error from this or any earlier
            // dmDev stops the whole validation here, before any nested group of this item is
            // checked.
            if (mensagens.contemAvisoOuErro()){
                return mensagens;
            }


            if (dmDev.getInfoPerApur() != null) {
                // infoPerApur validation also receives the contracts as a list and this item's
                // infoPerAnt.
                mensagens.adicionar(S1200InfoPerApurValidador.validar(dmDev.getInfoPerApur(), tabela02, classTrib,
                        perApur, dmDev.getCodCateg(), cnpjEmpregador, indApuracao, converterMapEmListaDeContratosSemVinculo(contratosSemVinculo),
                        dmDev.getInfoPerAnt(), idCliente, conexao));
            }

            if (dmDev.getInfoPerAnt() != null) {
                mensagens.adicionar(S1200InfoPerAntValidador.validar(dmDev.getInfoPerAnt(), tabela02, classTrib,
                        perApur, dmDev.getCodCateg(), cnpjEmpregador, indApuracao, dmDev.getNotAFT(), categOrig, idCliente, conexao));
            }

            if (dmDev.getInfoComplCont() != null) {
                mensagens.adicionar(S1200InfoComplContValidador.validar(dmDev.getInfoComplCont(), cbos, classTrib, indApuracao));
            }

        }
        return mensagens;
    }

    /**
     * Copies the map's values into a new list in the map's key iteration order; the keys
     * themselves are dropped.
     */
    private static List<ContratoTrabalhadorSemVinculoModel> converterMapEmListaDeContratosSemVinculo(Map<String, ContratoTrabalhadorSemVinculoModel> map) {
        List<ContratoTrabalhadorSemVinculoModel> lista = new ArrayList<>();
        for (String matricula : map.keySet()) {
            lista.add(map.get(matricula));
        }

        return lista;
    }

    /**
     * Returns true only when some non-null remuneration entry under infoPerAnt and some under
     * infoPerApur both lack a matricula. If either group is absent or empty, or all its entries
     * carry a matricula, its flag stays true and the result is false. For example, a blank
     * matricula only in infoPerApur yields false.
     */
    private static boolean verificarMatricula(DmDevDTO dmDev) {
        boolean matriculaAnt = true;
        boolean matriculaApur = true;
        if (dmDev.getInfoPerAnt() != null &&
                dmDev.getInfoPerAnt().getIdeADC() != null && !dmDev.getInfoPerAnt().getIdeADC().isEmpty()) {
            for (IdeADCDTO ideAdc : dmDev.getInfoPerAnt().getIdeADC()) {
                if (ideAdc.getIdePeriodo() != null && !ideAdc.getIdePeriodo().isEmpty()) {
                    for (IdePeriodoDTO idePeriodo : ideAdc.getIdePeriodo()) {
                        if (idePeriodo.getIdeEstabLot() != null && !idePeriodo.getIdeEstabLot().isEmpty()) {
                            for (IdeEstabLotAntDTO ideEstabLot : idePeriodo.getIdeEstabLot()) {
                                if (ideEstabLot.getRemunPerAnt() != null && !ideEstabLot.getRemunPerAnt().isEmpty()) {
                                    for (RemunPerAntDTO remunPerAnt : ideEstabLot.getRemunPerAnt()) {
                                        if (remunPerAnt != null && !ValidadorUtils.preenchido(remunPerAnt.getMatricula())) {
                                            matriculaAnt = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (dmDev.getInfoPerApur() != null && dmDev.getInfoPerApur().getIdeEstabLot() != null && !dmDev.getInfoPerApur().getIdeEstabLot().isEmpty()) {
            for (IdeEstabLotApurDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
                if (ideEstabLot.getRemunPerApur() != null && !ideEstabLot.getRemunPerApur().isEmpty()) {
                    for (RemunPerApurDTO remunPerApur : ideEstabLot.getRemunPerApur()) {
                        if (remunPerApur != null && !ValidadorUtils.preenchido(remunPerApur.getMatricula())) {
                            matriculaApur = false;
                        }
                    }
                }
            }
        }

        return matriculaAnt == false && matriculaApur == false;
    }

    // O grupo infoPerAnt não deve ser preenchido na apuração anual nem para categorias fora de COD_CATEG_PERIODO_ANTERIOR.
    private static EsMensagens validarSeGrupoInfoPerAntDeveSerPreenchidoLaypoutVersao1_2(InfoPerAntDTO infoPerAnt, IndicativoApuracaoType indApur, String codCateg) {
        EsMensagens mensagens = new EsMensagens();
        // For example, codCateg 701 in a monthly apuração is outside COD_CATEG_PERIODO_ANTERIOR,
        // so a present infoPerAnt is rejected. codCateg 101 keeps it allowed unless indApur is
        // ANUAL.
        if (IndicativoApuracaoType.ANUAL.equals(indApur) || !ValidadorUtils.possuiValor(codCateg, COD_CATEG_PERIODO_ANTERIOR)) {
            if (infoPerAnt != null) {
                mensagens.adicionarNovoErro("Informações do período de apuração anterior não deve ser preenchida.");
            }
        }
        return mensagens;
    }

}

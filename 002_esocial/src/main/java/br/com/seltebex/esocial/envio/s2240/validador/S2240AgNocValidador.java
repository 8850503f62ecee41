/*
 * Validates the agNoc list of an S-2240 event and returns every message found, not only the first.
 * The list-level method rejects a missing, empty or oversized list outright. Otherwise it
 * validates each item and counts 09.01.001 entries to enforce that such an entry stands alone. The
 * item-level method checks the code against the caller's table 24 rows. It then applies date- and
 * code-dependent rules to description, evaluation type, quantitative fields and process number.
 * Finally it delegates the item's epcEpi group to S2240EpcEpiValidador, which in turn calls the
 * EPI and epiCompl validators.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.AgNocDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela24.Tabela24Model;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoAvaliacaoAgenteNocivoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Validador do Grupo agNoc do evento S-2240.
 */
public class S2240AgNocValidador {

    /**
     * Codes for which an empty dscAgNoc is an error. 05.01.001 is included, 09.01.001 is not.
     */
    private static final List<String> COD_AGENTE_NOCIVO_OBRIGA_DESCRICAO = Arrays.asList("01.01.001",
                                                                                         "01.02.001",
                                                                                         "01.03.001",
                                                                                         "01.04.001",
                                                                                         "01.05.001",
                                                                                         "01.06.001",
                                                                                         "01.07.001",
                                                                                         "01.08.001",
                                                                                         "01.09.001",
                                                                                         "01.10.001",
                                                                                         "01.12.001",
                                                                                         "01.13.001",
                                                                                         "01.14.001",
                                                                                         "01.15.001",
                                                                                         "01.16.001",
                                                                                         "01.17.001",
                                                                                         "01.18.001",
                                                                                         "05.01.001");

    private static final String COD_AGENTE_NOCIVO_0901001 = "09.01.001";

    /**
     * Used only in a comparison against the condition start date, for the 09.01.001
     * description rule.
     */
    private static final Date DATA_INICIO_CONDICAO_LIMITE_DESCRICAO = TrataData.getDate("22/04/2024");

    /**
     * Codes whose quantitative evaluation must also carry a limTol within range. Quantitative
     * items with other codes may leave limTol empty.
     */
    private static final List<String> COD_AGENTE_NOCIVO_OBRIGA_LIMITE_TOLERANCIA = Arrays.asList("01.18.001", "02.01.014");

    private static final String COD_AGENTE_NOCIVO_0501001 = "05.01.001";

    /**
     * From this start date onward, a 05.01.001 item must carry nrProcJuc of 17 to 21 characters.
     * Before it, the field is not checked for that code.
     */
    private static final Date DATA_INICIO_CONDICAO_LIMITE_NUMERO_PROCESSO_JUDICIAL = TrataData.getDate("22/01/2024");

    public static EsMensagens validar(List<AgNocDTO> listaVo, Date dtIniCondicao, List<Tabela24Model> tabela24) {
        EsMensagens esMensagens = new EsMensagens();

        if (listaVo == null || listaVo.isEmpty()) {
            esMensagens.adicionarNovoErro("Grupo [agNov] não preenchido.");
            return esMensagens;
        }

        // An oversized list stops here before any item is checked, so no per-item errors are
        // reported alongside the size error.
        if (listaVo.size() > 999) {
            esMensagens.adicionarNovoErro("Grupo [agNov] deve conter no máximo 999 itens.");
            return esMensagens;
        }


        // Null items are skipped by the count but are still reported by the item validator in the
        // same loop.
        int quantLocal = 0;
        for (AgNocDTO vo : listaVo) {
            esMensagens.adicionar(validar(vo, dtIniCondicao, tabela24));
            if (vo != null && COD_AGENTE_NOCIVO_0901001.equals(vo.getCodAgNoc())) {
                quantLocal++;
            }
        }

        // The check uses the total list size. For example, [09.01.001, 01.01.001] gives quantLocal
        // 1 and size 2, so the error is raised. A lone 09.01.001 passes. Two 09.01.001 items also
        // fail.
        if (quantLocal > 0 && listaVo.size() > 1) {
            esMensagens.adicionarNovoErro("Grupo [agNoc] não pode conter mais de um item se exitir um item com o campo [codAgNoc] = [09.01.001].");
        }


        return esMensagens;
    }

    /**
     * Validates one item and accumulates every error instead of stopping at the first, except for
     * a null item.
     */
    public static EsMensagens validar(AgNocDTO vo, Date dtIniCondicao, List<Tabela24Model> tabela24) {
        EsMensagens esMensagens = new EsMensagens();

        if (vo == null) {
            esMensagens.adicionarNovoErro("Grupo [agNoc] da lista não preenchido.");
            return esMensagens;
        }

        // The code is checked against the table 24 rows passed in by the caller, after
        // ValidadorUtils.converte. A failure here does not stop the remaining checks.
        if (!ValidadorUtils.possuiValor(vo.getCodAgNoc(), ValidadorUtils.converte(Tabela24Model.class, tabela24))) {
            esMensagens.adicionarNovoErro("Campo [codAgNoc] inválido ou não preenchido. Deve ser um código válido da Tabela 24 (Agentes Nocivos).");
        }

        if (ValidadorUtils.preenchido(vo.getDscAgNoc())) {
            // For 09.01.001 the description is rejected when the start date is on or after the limit
            // date. In every other case a filled description must be 1 to 100 characters.
            if (COD_AGENTE_NOCIVO_0901001.equals(vo.getCodAgNoc()) && DATA_INICIO_CONDICAO_LIMITE_DESCRICAO.compareTo(dtIniCondicao) <= 0) {
                esMensagens.adicionarNovoErro("Campo [dscAgNoc] não deve ser preenchido se o campo [codAgNoc] = [" + vo.getCodAgNoc() + "].");
            } else if (!ValidadorUtils.preenchido(vo.getDscAgNoc(), 1, 100)) {
                esMensagens.adicionarNovoErro("Campo [dscAgNoc] deve ter entre 1 e 100 caracteres.");
            }
        } else if (ValidadorUtils.possuiValor(vo.getCodAgNoc(), COD_AGENTE_NOCIVO_OBRIGA_DESCRICAO)) {
            esMensagens.adicionarNovoErro("Campo [dscAgNoc] não preenchido. Deve ser preenchido se o campo [codAgNoc] = [" + vo.getCodAgNoc() + "].");
        }

        // tpAval is forbidden for 09.01.001 and required for every other code, including one that
        // already failed the table check.
        if (ValidadorUtils.preenchido(vo.getTpAval())) {
            if (COD_AGENTE_NOCIVO_0901001.equals(vo.getCodAgNoc())) {
                esMensagens.adicionarNovoErro("Campo [tpAval] não deve ser preenchido se o campo [codAgNoc] = [09.01.001].");
            }
        } else if (!COD_AGENTE_NOCIVO_0901001.equals(vo.getCodAgNoc())) {
            esMensagens.adicionarNovoErro("Campo [tpAval] deve ser preenchido se o campo [codAgNoc] for diferente de [09.01.001].");
        }

        // An unset tpAval never equals CRITERIO_QUANTITATIVO. It therefore takes the else branch,
        // where all quantitative-only fields must be empty.
        if (EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO.equals(vo.getTpAval())) {
            if (vo.getIntConc() == null) {
                esMensagens.adicionarNovoErro("Campo [intConc] deve ser preenchido com um valor entre 0,0001 e 999999,9999 " +
                        "se o campo [tpAval] = [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            } else if (vo.getIntConc().compareTo(new BigDecimal("0.0001")) < 0 || vo.getIntConc().compareTo(new BigDecimal("999999.9999")) > 0) {
                esMensagens.adicionarNovoErro("Campo [intConc] deve ser preenchido com um valor entre 0,0001 e 999999,9999 " +
                        "se o campo [tpAval] = [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            }

            
            // Only listed codes get a limTol check here. For other quantitative codes a supplied
            // limTol is accepted without range checking.
            if (ValidadorUtils.possuiValor(vo.getCodAgNoc(), COD_AGENTE_NOCIVO_OBRIGA_LIMITE_TOLERANCIA)) {
                if (vo.getLimTol() == null) {
                    esMensagens.adicionarNovoErro("Campo [limTol] deve ser preenchido com um valor entre 0,0001 e 999999,9999 " +
                            "se o campo [codAgNoc] = [" + vo.getCodAgNoc() + "]" + 
                            " e o campo [tpAval] = [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
                } else if (vo.getLimTol().compareTo(new BigDecimal("0.0001")) < 0 || vo.getLimTol().compareTo(new BigDecimal("999999.9999")) > 0) {
                    esMensagens.adicionarNovoErro("Campo [limTol] deve ser preenchido com um valor entre 0,0001 e 999999,9999 " +
                            "se o campo [codAgNoc] = [" + vo.getCodAgNoc() + "]" + 
                            " e o campo [tpAval] = [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
                }
            }

            if (!ValidadorUtils.preenchido(vo.getUnMed())) {
                esMensagens.adicionarNovoErro("Campo [unMed] deve ser preenchido " +
                        "se o campo [tpAval] = [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            }

            // A missing value and an over-length value get distinct messages. A 41-character
            // technique hits the second one.
            if (!ValidadorUtils.preenchido(vo.getTecMedicao())) {
                esMensagens.adicionarNovoErro("Campo [tecMedicao] deve ser preenchido " +
                        "se o campo [tpAval] = [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            } else if (!ValidadorUtils.preenchido(vo.getTecMedicao(), 1, 40)) {
                esMensagens.adicionarNovoErro("Campo [tecMedicao] deve ter entre 1 e 40 caracteres " +
                        "se o campo [tpAval] = [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            }
        } else {
           
            // Each quantitative-only field is reported separately, so every leftover field appears
            // in one pass.
            if (vo.getIntConc() != null) {
                esMensagens.adicionarNovoErro("Campo [intConc] não deve ser preenchido " +
                        "se o campo [tpAval] diferente [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            }

            
            if (vo.getLimTol() != null) {
                esMensagens.adicionarNovoErro("Campo [limTol] não deve ser preenchido " +
                        "se o campo [tpAval] diferente [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            }

           
            if (ValidadorUtils.preenchido(vo.getUnMed())) {
                esMensagens.adicionarNovoErro("Campo [unMed] não deve ser preenchido " +
                        "se o campo [tpAval] diferente [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            }

            
            if (ValidadorUtils.preenchido(vo.getTecMedicao())) {
                esMensagens.adicionarNovoErro("Campo [tecMedicao] não deve ser preenchido " +
                        "se o campo [tpAval] diferente [" + EsocialTipoAvaliacaoAgenteNocivoType.CRITERIO_QUANTITATIVO + "].");
            }
        }

        // For 05.01.001 before the limit date, a filled nrProcJuc is accepted with no length
        // check. For any other code, a filled nrProcJuc is always an error.
        if (COD_AGENTE_NOCIVO_0501001.equals(vo.getCodAgNoc())) {
            if (!dtIniCondicao.before(DATA_INICIO_CONDICAO_LIMITE_NUMERO_PROCESSO_JUDICIAL)) {
                if (!ValidadorUtils.preenchido(vo.getNrProcJuc(), 17, 21)) {
                    esMensagens.adicionarNovoErro("Campo [nrProcJuc] deve ser preenchido com um número de processo judicial válido entre 17 e 21 caracteres " +
                            "se o campo [codAgNoc] = [" + COD_AGENTE_NOCIVO_0501001 + "]" +
                            " e a data de início " +
                            "da condição for posterior ou igual a " +
                            TrataData.getDate(DATA_INICIO_CONDICAO_LIMITE_NUMERO_PROCESSO_JUDICIAL, "dd/MM/yyyy") + ".");
                }
            }
        } else if (ValidadorUtils.preenchido(vo.getNrProcJuc())) {
            esMensagens.adicionarNovoErro("Campo [nrProcJuc] não deve ser preenchido se o campo [codAgNoc] for diferente de [05.01.001].");
        }

       
        // This runs even when earlier checks failed, so the caller receives the epcEpi errors
        // together with the item's own errors.
        esMensagens.adicionar(S2240EpcEpiValidador.validar(vo.getEpcEpi(), vo.getCodAgNoc()));

        return esMensagens;
    }
}

/*
 * Checks a lotação and its processes before saving, in two passes each: one for required values
 * and cross-field rules, one for lengths and allowed values. Each method builds a fresh
 * EsMensagens and keeps going after a failure, so one call reports every problem at once. The
 * length pass loads option lists from the standard tables through the session, so it needs a valid
 * EsocialSessaoJwt and reaches beyond memory.
 */
package br.com.seltebex.esocial.envio.lotacao;

import br.com.seltebex.esocial.business.lotacao.LotacaoProcessoVO;
import br.com.seltebex.esocial.business.lotacao.LotacaoVO;
import br.com.seltebex.esocial.business.opcoesgerais.FormularioListarTabelaGenerica;
import br.com.seltebex.esocial.business.opcoesgerais.ListarOpcoesGeraisControlador;
import br.com.seltebex.esocial.business.tabela.TabelaBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.tabelapadronizada.TabelaEsocial;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class ValidadorLotacao {

    /**
     * Inscription type codes compared as strings, so "2" selects the CPF check and "1" the CNPJ
     * check.
     */
    private static final String TIPO_CPF = "2";
    private static final String TIPO_CNPJ = "1";
    private static final String TIPO_INSCRICAO_DO_PROPRIETÁRIO = "Tipo inscrição do proprietário";
    private static final String TIPO_INSCRICAO_DO_CONTRATANTE = "Tipo inscrição do contratante";
    private static final String FPAS = "FPAS";
    private static final String TIPO_INSCRICAO = "Tipo inscrição";
    private static final String TIPO_DA_LOTACAO = "Tipo da lotação";

    /**
     * Collects errors rather than stopping at the first; an empty result means every rule passed.
     */
    public EsMensagens validarLotacao(final LotacaoVO lotacao) {
        EsMensagens esMensagens = new EsMensagens();

        // Zero counts as empty, so a start value of 0 is rejected just like null.
        if (lotacao.getInicioValidade() == null || lotacao.getInicioValidade().intValue() == 0) {
            esMensagens.adicionarNovoErro("A data de início deve ser preenchida.");
        }
        // Only compared when both ends are present; equal values pass, so start 20230101 with end
        // 20230101 is accepted.
        if (lotacao.getFimValidade() != null
                && lotacao.getInicioValidade() != null
                && lotacao.getInicioValidade().intValue() > lotacao.getFimValidade().intValue()) {
            esMensagens.adicionarNovoErro("A data fim deve ser maior ou igual a data início quando for preenchida.");
        }
        if (lotacao.getCodigoLotacao() == null) {
            esMensagens.adicionarNovoErro("Código da lotação deve ser preenchido.");
        }
        if (lotacao.getTipoLotacao() == null) {
            esMensagens.adicionarNovoErro("Tipo da lotação deve ser preenchido.");
        }
        // The number is checked only when a type is given; a type other than "1" or "2" just needs
        // a number, and a number without a type is not checked here.
        if (lotacao.getTipoInscricao() != null) {
            if (lotacao.getNumeroInscricao() == null) {
                esMensagens.adicionarNovoErro("Número de inscrição deve ser preenchido.");
            } else if (TIPO_CNPJ.equals(lotacao.getTipoInscricao())) {
                if (!ValidadorDeDocumento.ehCnpjValido(lotacao.getNumeroInscricao())) {
                    esMensagens.adicionarNovoErro("CNPJ informado é inválido.");
                }
            } else if (TIPO_CPF.equals(lotacao.getTipoInscricao())) {
                if (!ValidadorDeDocumento.ehCpfValido(lotacao.getNumeroInscricao())) {
                    esMensagens.adicionarNovoErro("CPF informado é inválido.");
                }
            }
        }
        if (lotacao.getFpas() == null) {
            esMensagens.adicionarNovoErro("FPAS deve ser preenchido.");
        }
        if (lotacao.getCodigoTerceiros() == null) {
            esMensagens.adicionarNovoErro("Código de terceiros deve ser preenchido.");
        }
        // Same pattern as the main inscription, applied to the contratante pair.
        if (lotacao.getTipoInscricaoContratante() != null) {
            if (lotacao.getNumeroInscricaoContratante() == null) {
                esMensagens.adicionarNovoErro("Número de inscrição do contratante deve ser preenchido.");
            } else if (TIPO_CNPJ.equals(lotacao.getTipoInscricaoContratante())) {
                if (!ValidadorDeDocumento.ehCnpjValido(lotacao.getNumeroInscricaoContratante())) {
                    esMensagens.adicionarNovoErro("CNPJ informado é inválido.");
                }
            } else if (TIPO_CPF.equals(lotacao.getTipoInscricaoContratante())) {
                if (!ValidadorDeDocumento.ehCpfValido(lotacao.getNumeroInscricaoContratante())) {
                    esMensagens.adicionarNovoErro("CPF informado é inválido.");
                }
            }
        }
        if (lotacao.getTipoInscricaoProprietario() != null) {
            if (lotacao.getNumeroInscricaoProprietario() == null) {
                esMensagens.adicionarNovoErro("Número de inscrição do proprietário deve ser preenchido.");
            } else if (TIPO_CNPJ.equals(lotacao.getTipoInscricaoProprietario())) {
                if (!ValidadorDeDocumento.ehCnpjValido(lotacao.getNumeroInscricaoProprietario())) {
                    esMensagens.adicionarNovoErro("CNPJ informado é inválido.");
                }
            } else if (TIPO_CPF.equals(lotacao.getTipoInscricaoProprietario())) {
                if (!ValidadorDeDocumento.ehCpfValido(lotacao.getNumeroInscricaoProprietario())) {
                    esMensagens.adicionarNovoErro("CPF informado é inválido.");
                }
            }
        }
        // Compared as integers, so "8" and "08" both match; a non-numeric type throws
        // NumberFormatException instead of adding a message.
        if (lotacao.getTipoLotacao() != null
                && Integer.parseInt(lotacao.getTipoLotacao()) == Integer.parseInt("08")) {
            if (lotacao.getFap() == null) {
                esMensagens.adicionarNovoErro("Fator Acidentário de Prevenção - FAP deve ser preenchido.");
            } else if (ValidadorUtils.numeroForaDaFaixa(lotacao.getFap(), 0.5, 2.00)) {
                esMensagens.adicionarNovoErro("Fator Acidentário de Prevenção - FAP é inválido. ");
            }
            if (lotacao.getAliquotaRat() == null) {
                esMensagens.adicionarNovoErro("Alíquota RAT deve ser preenchido.");
            } else if (lotacao.getAliquotaRat().intValue() < 1 || lotacao.getAliquotaRat().intValue() > 3) {
                esMensagens.adicionarNovoErro("Valor de Alíquota RAT é inválido. ");
            }
        }
        return esMensagens;
    }

    /**
     * Presence checks only; lengths are checked in validarTamanhoEValoresAceitosDoProcesso.
     */
    public EsMensagens validarProcesso(final LotacaoProcessoVO processo) {
        EsMensagens esMensagens = new EsMensagens();

        if (processo.getCodigoTerceiros() == null) {
            esMensagens.adicionarNovoErro("Código terceiro deve ser preenchido.");
        }
        if (processo.getNumeroProcessoJudicial() == null) {
            esMensagens.adicionarNovoErro("Processo deve ser preenchido.");
        }
        if (processo.getCodigoSuspensao() == null) {
            esMensagens.adicionarNovoErro("Suspensão deve ser preenchido.");
        }

        return esMensagens;
    }

    /**
     * Length and allowed-value pass; null fields skip their length tests here, since presence is
     * the job of validarLotacao.
     */
    public EsMensagens validarTamanhoEValoresAceitosDaLotacao(final LotacaoVO lotacao,
                                                              final EsocialSessaoJwt sessaoJwt) {
        EsMensagens esMensagens = new EsMensagens();

        // Codes up to 30 characters pass; 31 or more are rejected.
        if (lotacao.getCodigoLotacao() != null && lotacao.getCodigoLotacao().length() > 30) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Código da lotação.");
        }

        // One form object is reused: it is pointed at TABELA_10 now and switched to TABELA_04
        // below, so the lookups must stay in this order.
        FormularioListarTabelaGenerica  formulario = new FormularioListarTabelaGenerica();
        formulario.setTabela(TabelaEsocial.TABELA_10);

        List<OpcaoParaSelect>  tabela10 = new ListarOpcoesGeraisControlador(sessaoJwt)
                .listarOpcoesTabelasGenericas(formulario)
                .getOpcoesTabelaGenerica();

        // Delegated check of the type against table 10 options with the number 2 and the field
        // label; its messages are merged into the result.
        esMensagens.adicionar(
                ComunsEsocial.validarTamanhoEValor(lotacao.getTipoLotacao(),
                                     tabela10,
                                     Integer.valueOf(2),
                                     TIPO_DA_LOTACAO));

        // Table 05 is loaded once and reused for the three inscription-type fields below.
        List<OpcaoParaSelect> tabela05 = (new TabelaBusiness(sessaoJwt)).listarTabela05();
        esMensagens.adicionar(
                ComunsEsocial.validarTamanhoEValor(lotacao.getTipoInscricao(),
                                     tabela05,
                                     Integer.valueOf(1),
                                     TIPO_INSCRICAO));

        // The main inscription number allows up to 15 characters, one more than the contratante
        // and proprietário numbers.
        if (lotacao.getNumeroInscricao() != null && lotacao.getNumeroInscricao().length() > 15) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Número de inscrição.");
        }


        formulario.setTabela(TabelaEsocial.TABELA_04);
        List<OpcaoParaSelect>  tabela04 = new ListarOpcoesGeraisControlador(sessaoJwt)
                        .listarOpcoesTabelasGenericas(formulario)
                        .getOpcoesTabelaGenerica();

        // FPAS is checked against table 04 options with the number 3.
        esMensagens.adicionar(
                ComunsEsocial.validarTamanhoEValor(lotacao.getFpas(),tabela04, Integer.valueOf(3), FPAS));

        // Must be exactly four characters, so "123" is rejected as well as "12345".
        if (lotacao.getCodigoTerceiros() != null && lotacao.getCodigoTerceiros().length() != 4) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Código de terceiros.");
        }
        if (lotacao.getCodigoTerceirosSuspenso() != null && lotacao.getCodigoTerceirosSuspenso().length() != 4) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Código de terceiros suspenso.");
        }
        esMensagens.adicionar(
                ComunsEsocial.validarTamanhoEValor(lotacao.getTipoInscricaoContratante(),
                                     tabela05,
                                     Integer.valueOf(1),
                                     TIPO_INSCRICAO_DO_CONTRATANTE));
        // A 14-character number passes; 15 is rejected.
        if (lotacao.getNumeroInscricaoContratante() != null && lotacao.getNumeroInscricaoContratante().length() > 14) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Número de inscrição contratante.");
        }
        esMensagens.adicionar(ComunsEsocial.validarTamanhoEValor(lotacao.getTipoInscricaoProprietario(),
                              tabela05,
                              Integer.valueOf(1),
                              TIPO_INSCRICAO_DO_PROPRIETÁRIO));
        if (lotacao.getNumeroInscricaoProprietario() != null
                && lotacao.getNumeroInscricaoProprietario().length() > 14) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Número de inscrição do proprietário.");
        }

        return esMensagens;
    }

    /**
     * Process length rules: suspension code up to 14 characters, third-party code exactly 4, and
     * judicial process number up to 20; null fields are skipped.
     */
    public EsMensagens validarTamanhoEValoresAceitosDoProcesso(final LotacaoProcessoVO processo) {
        EsMensagens esMensagens = new EsMensagens();

        if (processo.getCodigoSuspensao() != null && processo.getCodigoSuspensao().length() > 14) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Suspensão.");
        }
        if (processo.getCodigoTerceiros() != null && processo.getCodigoTerceiros().length() != 4) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Código terceiro.");
        }
        if (processo.getNumeroProcessoJudicial() != null && processo.getNumeroProcessoJudicial().length() > 20) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Processo.");
        }
        return esMensagens;
    }
}

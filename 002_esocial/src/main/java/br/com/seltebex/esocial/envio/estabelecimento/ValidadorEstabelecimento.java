/*
 * Checks establishment input before it is saved or sent.
 * validarTamanhoEValoresAceitosDoEstabelecimento checks lengths, numeric ranges and accepted
 * codes. validarEstabelecimento checks required fields and the dependencies between fields, using
 * the employer and configuration. validarInscricaoDoEstabelecimentoEntidadeEducacional checks an
 * educational entity's inscription number. Each method starts a fresh EsMensagens and never
 * returns early, so every problem found is reported together. The value object argument, and in
 * validarEstabelecimento also empregador and configuracao, are dereferenced without a null check,
 * so passing null throws.
 */
package br.com.seltebex.esocial.envio.estabelecimento;

import br.com.seltebex.esocial.business.estabelecimento.EstabelecimentoControlador;
import br.com.seltebex.esocial.business.estabelecimento.EstabelecimentoEntidadeEducacionalVO;
import br.com.seltebex.esocial.business.estabelecimento.EstabelecimentoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.ContratacaoAprendiz;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.ContratacaoPcd;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.SubstituicaoPatronalObra;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.TipoCaepf;
import br.com.seltebex.esocial.envio.processo.opcao.TipoProcesso;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.types.ConstrutoraType;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class ValidadorEstabelecimento {
    /**
     * FAP bounds, passed to ValidadorUtils.numeroForaDaFaixa because FAP arrives as text.
     */
    private static final double VALOR_MAXIMO_FAP = 2.0;
    private static final double VALOR_MINIMO_FAP = 0.5;

    /**
     * RAT bounds used by validarEstabelecimento; the size check in the first method repeats them
     * as the literals 1 and 3.
     */
    private static final int VALOR_MAXIMO_RAT = 3;
    private static final int VALOR_MINIMO_RAT = 1;
    /**
     * The tipoInscricao code that triggers the CNPJ digit check, the same value as
     * ConstantesEstabelecimento.TIPO_INSCRICAO_CNPJ.
     */
    private static final String TIPO_CNPJ = "1";

    /**
     * Field labels passed to ComunsEsocial.validarTamanhoEValor so that its messages name the
     * field.
     */
    private static final String CAMPO_CONTRATO_PCD = "Contratação de pessoa com deficiência";
    private static final String CAMPO_CONTRATO_APRENDIZ = "Contratação de aprendiz";
    private static final String CAMPO_SUBSTITUICAO_PATRONAL_OBRA = "Indicativo de Substituição da Contribuição Patronal de Obra de Construção Civil";
    private static final String CAMPO_TIPO_CAEPF = "Tipo CAEPF";
    private static final String CAMPO_TIPO_INSCRICAO = "Tipo de inscrição";

    /**
     * Checks the format of the values and leaves most required-field checks to
     * validarEstabelecimento; null optional fields pass every check here.
     */
    public EsMensagens validarTamanhoEValoresAceitosDoEstabelecimento(EstabelecimentoVO estabelecimento, EsocialSessaoJwt sessaoJwt) {
        EsMensagens esMensagens = new EsMensagens();
        // The accepted inscription types come from EstabelecimentoControlador using the session,
        // not from a fixed list.
        List<OpcaoParaSelect> opcoesTipoInscricao = new EstabelecimentoControlador(sessaoJwt).listarOpcoesComboTipoInscricao();

        // Limits the value to length 1 and to the codes among the listed options; the resulting
        // messages are merged into esMensagens.
        esMensagens.adicionar(
                ComunsEsocial.validarTamanhoEValor(estabelecimento.getTipoInscricao(), opcoesTipoInscricao, 1, CAMPO_TIPO_INSCRICAO));
        if (estabelecimento.getNumeroInscricao() == null) {
            esMensagens.adicionarNovoErro("Número de inscrição deve ser preenchido.");
        }
        // The length is checked first, and the CNPJ digit check runs only when the length is 15 or
        // less and the type is "1". For example, a 16-character number gets only the size error.
        if (estabelecimento.getNumeroInscricao() != null) {
            if (estabelecimento.getNumeroInscricao().length() > 15) {
                esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Número de inscrição.");
            } else if ((TIPO_CNPJ.equals(estabelecimento.getTipoInscricao()))
                    && (!ValidadorDeDocumento.ehCnpjValido(estabelecimento.getNumeroInscricao()))) {
                esMensagens.adicionarNovoErro("CNPJ informado é inválido");
            }
        }
        // The CNAE is optional here; it is required in validarEstabelecimento.
        if ((estabelecimento.getCnaePrepoderante() != null) && (estabelecimento.getCnaePrepoderante().length() > 7)) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo CNAE.");
        }

        // A RAT below 1 or above 3 is an error here, while validarEstabelecimento asks for a
        // process number and suspension in that same case.
        if ((estabelecimento.getAliquotaRat() != null) && ((estabelecimento.getAliquotaRat() < 1) || (estabelecimento.getAliquotaRat() > 3))) {
            esMensagens.adicionarNovoErro("Valor incorreto no campo Aliquota RAT.");
        }
        // FAP is held as text. A non-numeric value is reported as incorrect. Accepted range here is 0.5 to 2.0.
        if ((estabelecimento.getFap() != null) && ValidadorUtils.numeroForaDaFaixa(estabelecimento.getFap(), VALOR_MINIMO_FAP, VALOR_MAXIMO_FAP)) {
            esMensagens.adicionarNovoErro("Valor incorreto no campo FAP.");
        }
        // The RAT process type accepts only the administrative or judicial codes.
        if ((estabelecimento.getRatTipoProcesso() != null) && (!TipoProcesso.ADMINISTRATIVO.getCodigoExportacao().equals(estabelecimento.getRatTipoProcesso())
                && (!TipoProcesso.JUDICIAL.getCodigoExportacao().equals(estabelecimento.getRatTipoProcesso())))) {
            esMensagens.adicionarNovoErro("Tipo de processo do RAT não aceito.");
        }

        // A RAT process number must be 17, 20 or 21 characters long. For example, an 18-character
        // number is rejected, and an empty string (length 0) is rejected too.
        if ((estabelecimento.getRatNumeroProcesso() != null && (estabelecimento.getRatNumeroProcesso().length() != 17
                && estabelecimento.getRatNumeroProcesso().length() != 20 && estabelecimento.getRatNumeroProcesso().length() != 21))) {
            esMensagens.adicionarNovoErro("Número do processo do RAT não aceito.");
        }
        // A suspension code of up to 14 characters is accepted; 15 is rejected.
        if (estabelecimento.getRatSuspensao() != null && estabelecimento.getRatSuspensao().length() > 14) {
            esMensagens.adicionarNovoErro("Número da suspensão do RAT não aceito.");
        }
        // The FAP process type also accepts PROCESSO_FAP, on top of the two RAT types.
        if ((estabelecimento.getFapTipoProcesso() != null) && (!TipoProcesso.ADMINISTRATIVO.getCodigoExportacao().equals(estabelecimento.getFapTipoProcesso())
                && (!TipoProcesso.JUDICIAL.getCodigoExportacao().equals(estabelecimento.getFapTipoProcesso())
                        && (!TipoProcesso.PROCESSO_FAP.getCodigoExportacao().equals(estabelecimento.getFapTipoProcesso()))))) {
            esMensagens.adicionarNovoErro("Tipo de processo do FAP não aceito.");
        }

        // A FAP process number may also be 16 characters long, so the accepted lengths are 16, 17,
        // 20 and 21.
        if ((estabelecimento.getFapNumeroProcesso() != null && (estabelecimento.getFapNumeroProcesso().length() != 17
                && estabelecimento.getFapNumeroProcesso().length() != 20 && (estabelecimento.getFapNumeroProcesso().length() != 21) && (estabelecimento.getFapNumeroProcesso().length() != 16)))) {
            esMensagens.adicionarNovoErro(" Número do processo do FAP não aceito.");
        }
        if (estabelecimento.getFapSuspensao() != null && estabelecimento.getFapSuspensao().length() > 14) {
            esMensagens.adicionarNovoErro("Número da suspensão do FAP não aceito.");
        }

        // TipoCaepf, SubstituicaoPatronalObra, ContratacaoAprendiz and ContratacaoPcd each supply
        // the accepted codes, all limited to one character.
        esMensagens.adicionar(ComunsEsocial.validarTamanhoEValor(estabelecimento.getTipoCaepf(), TipoCaepf.getOpcoes(), 1, CAMPO_TIPO_CAEPF));
        esMensagens
                .adicionar(ComunsEsocial.validarTamanhoEValor(estabelecimento.getSubstituicaoPatronalObra(), SubstituicaoPatronalObra.getOpcoes(), 1,
                        CAMPO_SUBSTITUICAO_PATRONAL_OBRA));
        esMensagens
                .adicionar(
                        ComunsEsocial.validarTamanhoEValor(estabelecimento.getContratoAprendiz(), ContratacaoAprendiz.getOpcoes(), 1, CAMPO_CONTRATO_APRENDIZ));
        // The process numbers for apprentices and PCD are capped at 20 characters, with no
        // minimum.
        if ((estabelecimento.getNumeroProcessoAprendiz() != null) && (estabelecimento.getNumeroProcessoAprendiz().length() > 20)) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Processo do aprendiz.");
        }
        if ((estabelecimento.getNumeroProcessoPcd() != null) && (estabelecimento.getNumeroProcessoPcd().length() > 20)) {
            esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Processo de PCD.");
        }
        esMensagens.adicionar(ComunsEsocial.validarTamanhoEValor(estabelecimento.getContratoPcd(), ContratacaoPcd.getOpcoes(), 1, CAMPO_CONTRATO_PCD));

        return esMensagens;
    }

    /**
     * Checks required fields and conditional requirements; formats and ranges are checked
     * separately in validarTamanhoEValoresAceitosDoEstabelecimento.
     */
    public EsMensagens validarEstabelecimento(EstabelecimentoVO estabelecimento, EmpregadorModel empregador, ConfiguracaoModel configuracao) {
        EsMensagens esMensagens = new EsMensagens();
        if (estabelecimento.getTipoInscricao() == null) {
            esMensagens.adicionarNovoErro("Tipo de inscrição deve ser preenchido.");
        }
        // A start date of 0 counts as empty, the same as null.
        if ((estabelecimento.getInicioValidade() == null) || (estabelecimento.getInicioValidade() == 0)) {
            esMensagens.adicionarNovoErro("A data de início deve ser preenchida.");
        }
        // The dates are compared as numbers, and only when both are present; an equal start and
        // end date passes.
        if ((estabelecimento.getFimValidade() != null && estabelecimento.getInicioValidade() != null)
                && (estabelecimento.getInicioValidade() > estabelecimento.getFimValidade())) {
            esMensagens.adicionarNovoErro(
                    "A data fim deve ser maior ou igual a data início quando for preenchida.");
        }
        if (estabelecimento.getCnaePrepoderante() == null) {
            esMensagens.adicionarNovoErro("CNAE deve ser preenchido.");
        }
        // FAP is mandatory only when the configured employer uses a CNPJ and this establishment's
        // inscription type is CNO ("4").
        if (configuracao.ehCnpj() && (ConstantesEstabelecimento.TIPO_INSCRICAO_CNO.equals(estabelecimento.getTipoInscricao()))
                && (estabelecimento.getFap() == null)) {
            esMensagens.adicionarNovoErro("FAP deve ser preenchido.");
        }
        // A RAT outside 1 to 3 requires both a process number and a suspension; each missing one
        // adds its own error.
        if ((estabelecimento.getAliquotaRat() != null) && ((estabelecimento.getAliquotaRat() < VALOR_MINIMO_RAT)
                || (estabelecimento.getAliquotaRat() > VALOR_MAXIMO_RAT))) {
            if (estabelecimento.getRatNumeroProcesso() == null) {
                esMensagens.adicionarNovoErro("Processo do RAT deve ser preenchido.");
            }

            if (estabelecimento.getRatSuspensao() == null) {
                esMensagens.adicionarNovoErro("Suspensão do processo do RAT deve ser preenchido.");
            }
        }

        // A FAP outside 0.5 to 2.0 requires both a process number and a suspension.
        if ((estabelecimento.getFap() != null) && ValidadorUtils.numeroForaDaFaixa(estabelecimento.getFap(), VALOR_MINIMO_FAP, VALOR_MAXIMO_FAP)) {
            if (estabelecimento.getFapNumeroProcesso() == null) {
                esMensagens.adicionarNovoErro("Processo do FAP deve ser preenchido.");
            }

            if (estabelecimento.getFapSuspensao() == null) {
                esMensagens.adicionarNovoErro("Suspensão do processo do FAP deve ser preenchido.");
            }
        }

        // An inscription of type CAEPF ("3") requires the CAEPF subtype.
        if ((ConstantesEstabelecimento.TIPO_INSCRICAO_CAEPF.equals(estabelecimento.getTipoInscricao())) && (estabelecimento.getTipoCaepf() == null)) {
            esMensagens.adicionarNovoErro("Tipo CAEPF deve ser preenchido.");
        }
        // The patronal substitution indicator is required only for a construction-company employer
        // with a CNO inscription.
        if ((ConstrutoraType.EMPRESA_CONSTRUTORA.equals(empregador.getIndConstr()))
                && (ConstantesEstabelecimento.TIPO_INSCRICAO_CNO.equals(estabelecimento.getTipoInscricao()))
                && (estabelecimento.getSubstituicaoPatronalObra() == null)) {
            esMensagens
                    .adicionarNovoErro("Indicativo de Substituição da Contribuição Patronal de Obra de Construção Civil deve ser preenchido.");
        }
        // Only partial dispensation requires a process number; other apprentice codes need none.
        if ((estabelecimento.getContratoAprendiz() != null)
                && (estabelecimento.getContratoAprendiz().equals(ContratacaoAprendiz.DISPENSADO_PARCIALMENTE.getCodigoExportacao()))
                && (estabelecimento.getNumeroProcessoAprendiz() == null)) {
            esMensagens.adicionarNovoErro("Processo de aprendiz deve ser preenchido.");
        }
        // The same rule applies to PCD: partial dispensation requires its process number.
        if ((estabelecimento.getContratoPcd() != null)
                && (estabelecimento.getContratoPcd().equals(ContratacaoPcd.DISPENSADO_PARCIALMENTE.getCodigoExportacao()))
                && (estabelecimento.getNumeroProcessoPcd() == null)) {
            esMensagens.adicionarNovoErro("Processo de PCD deve ser preenchido.");
        }
        // A new end date given without a new start date is an error, while a new start alone is
        // allowed.
        if ((estabelecimento.getAlteracaoFimValidade() != null) && (estabelecimento.getAlteracaoInicioValidade() == null)) {
            esMensagens.adicionarNovoErro("Novo início deve ser preenchido.");
        }
        // The new period follows the same rule as the main period: the start must not be later
        // than the end, and it is checked only when both are present.
        if ((estabelecimento.getAlteracaoFimValidade() != null && estabelecimento.getAlteracaoInicioValidade() != null)
                && (estabelecimento.getAlteracaoInicioValidade() > estabelecimento.getAlteracaoFimValidade())) {
            esMensagens.adicionarNovoErro(
                    "Novo fim deve ser maior ou igual a início quando for preenchido.");
        }
        return esMensagens;
    }

    /**
     * Checks only the educational entity's inscription number: it must be present, at most 15
     * characters long, and pass the CNPJ check.
     */
    public EsMensagens validarInscricaoDoEstabelecimentoEntidadeEducacional(EstabelecimentoEntidadeEducacionalVO entidadeEducacional) {
        EsMensagens esMensagens = new EsMensagens();

        if (entidadeEducacional.getNumeroInscricao() == null) {
            esMensagens.adicionarNovoErro("Número de inscrição deve ser preenchido.");
        }

        // As in the establishment check, the CNPJ check runs only after the length check passes.
        if (entidadeEducacional.getNumeroInscricao() != null) {
            if (entidadeEducacional.getNumeroInscricao().length() > 15) {
                esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo Número de inscrição.");
            } else if ((TIPO_CNPJ.equals(TIPO_CNPJ))
                    && (!ValidadorDeDocumento.ehCnpjValido(entidadeEducacional.getNumeroInscricao()))) {
                esMensagens.adicionarNovoErro("CNPJ Endidade Educacional informado é inválido");
            }
        }

        return esMensagens;
    }
}

/*
 * Turns a text key into the list of select options for one enumerated field, by delegating to that
 * field's static option builder. Each constant overrides the abstract recuperarOpcoes with a
 * single call to its source. Most sources are enums in this package; EVENTOS_ESOCIAL and
 * STATUS_LOTE use lote model classes, and TIPO_CONSULTA and OPCAO_EVENTO_CONSULTA_TABELA use
 * business classes. parseOpcao is the public entry point: it matches the key against constant
 * names and returns that constant's list, or null. The enum holds no state, so each call returns
 * whatever the delegate builds at that moment.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaBusiness;
import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.List;

/**
 * The constant name is the lookup key, matched ignoring case, so renaming a constant changes the
 * key that callers must send. The name does not have to match the source type: MOTIVO_TERMINO
 * delegates to MotivoDesligamentoTSVType.
 */
public enum OpcoesType {

    /**
     * Each body only forwards to the source's static method, so the order and content of the
     * options come from that source, not from here.
     */
    SEXO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return SexoType.getOpcoes(); }},
    RACA_COR { @Override List<OpcaoParaSelect> recuperarOpcoes() { return RacaCorType.getOpcoes(); }},
    ESTADO_CIVIL { @Override List<OpcaoParaSelect> recuperarOpcoes() { return EstadoCivilType.getOpcoes(); }},
    GRAU_INSTRUCAO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return GrauInstrucaoType.getOpcoes(); }},
    UF { @Override List<OpcaoParaSelect> recuperarOpcoes() { return UfType.getOpcoes(); }},
    SIM_NAO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return SimNaoType.getOpcoes(); }},
    CONDICAO_INGRESSO_IMIGRANTE { @Override List<OpcaoParaSelect> recuperarOpcoes() { return CondicaoIngressoImigranteType.getOpcoes(); }},
    NATUREZA_ATIVIDADE { @Override List<OpcaoParaSelect> recuperarOpcoes() { return NaturezaAtividadeType.getOpcoes(); }},
    UNIDADE_PAGAMENTO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return UnidadePagamentoType.getOpcoes(); }},
    REGIME_TRABALHISTA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return RegimeTrabalhistaType.getOpcoes(); }},
    REGIME_PREVIDENCIARIO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return RegimePrevidenciarioType.getOpcoes(); }},
    NATUREZA_ESTAGIO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return NaturezaEstagioType.getOpcoes(); }},
    NIVEL_ESTAGIO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return NivelEstagioType.getOpcoes(); }},
    TEMPO_RESIDENCIA_IMIGRANTE { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TempoResidenciaImigranteType.getOpcoes(); }},
    TIPO_ADMISSAO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoAdmissaoType.getOpcoes(); }},
    INDICATIVO_ADMISSAO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return IndicativoAdmissaoType.getOpcoes(); }},
    REGIME_JORNADA_EMPREGADO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return RegimeJornadaEmpregadoType.getOpcoes(); }},
    HIPOTESE_CONTRATACAO_TEMPORARIO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return HipoteseContratacaoTemporarioType.getOpcoes(); }},
    TIPO_PROVENTO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoProventoType.getOpcoes(); }},
    TIPO_PLANO_SEGREGACAO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoPlanoSegregacaoType.getOpcoes(); }},
    TIPO_CONTRATO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoContratoType.getOpcoes(); }},
    TIPO_JORNADA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoJornadaType.getOpcoes(); }},
    TIPO_CONTRATO_PARCIAL { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoContratoParcialType.getOpcoes(); }},
    PENSAO_ALIMENTICIA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return PensaoAlimenticiaType.getOpcoes(); }},
    INDICADOR_CONTRIBUICAO_SUBSTITUIDA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return IndicadorContribuicaoSubstituidaType.getOpcoes(); }},
    ACORDO_CONVENCAO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return AcordoConvencaoType.getOpcoes(); }},
    MOTIVO_TERMINO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return MotivoDesligamentoTSVType.getOpcoes(); }},
    SITUACAO_BENEFICIO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return SituacaoBeneficioType.getOpcoes(); }},
    TIPO_PENSAO_MORTE { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoPensaoPorMorteType.getOpcoes(); }},
    MOTIVO_SUSPENSAO_BENEFICIO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return MotivoSuspensaoBeneficioType.getOpcoes(); }},
    ACIDENTE_TRABALHO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return AcidenteTrabalhoType.getOpcoes(); }},
    ORIGEM_RETIFICACAO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return OrigemRetificacaoType.getOpcoes(); }},
    TIPO_PROCESSO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoProcessoType.getOpcoes(); }},
    ONUS_REMUNERACAO_CEDIDO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return OnusRemuneracaoCedidoType.getOpcoes(); }},
    ONUS_REMUNERACAO_SINDICATO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return OnusRemuneracaoSindicatoType.getOpcoes(); }},
    TIPO_REINTEGRACAO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoReintegracaoType.getOpcoes(); }},
    /**
     * EVENTOS_ESOCIAL and STATUS_LOTE draw their options from the lote model classes imported
     * above, not from enums in this package.
     */
    EVENTOS_ESOCIAL { @Override List<OpcaoParaSelect> recuperarOpcoes() { return ArquivoEsocial.getOpcoes(); }},
    STATUS_LOTE { @Override List<OpcaoParaSelect> recuperarOpcoes() { return StatusLoteEsocial.getOpcoes(); }},
    EVENTOS_TERCEIRA_FASE { @Override List<OpcaoParaSelect> recuperarOpcoes() { return EventosTerceiraFaseType.getOpcoes(); }},
    TIPO_RUBRICA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoRubricaType.getOpcoes(); }},
    CODIGO_INCIDENCIA_CPRP { @Override List<OpcaoParaSelect> recuperarOpcoes() { return CodigoIncidenciaCPRPType.getOpcoes(); }},
    CODIGO_INCIDENCIA_CP { @Override List<OpcaoParaSelect> recuperarOpcoes() { return CodigoIncidenciaCpType.getOpcoes(); }},
    CODIGO_INCIDENCIA_FGTS { @Override List<OpcaoParaSelect> recuperarOpcoes() { return CodigoIncidenciaFgtsType.getOpcoes(); }},
    TIPO_PROCESSO_RUBRICA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoProcessoRubricaType.getOpcoes(); }},
    EXTENSAO_DECISAO_PROCESSO_RUBRICA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return ExtensaoDecisaoSentencaProcessoRubricaType.getOpcoes(); }},
    /**
     * TIPO_CONSULTA uses the getOpcoesApenasCadastro builder rather than a plain getOpcoes, so its
     * list is whatever subset that method produces.
     */
    TIPO_CONSULTA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return TipoEnvioEsocialType.getOpcoesApenasCadastro(); }},
    /**
     * OPCAO_EVENTO_CONSULTA_TABELA takes its options from a business-layer class rather than a
     * model enum.
     */
    OPCAO_EVENTO_CONSULTA_TABELA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return ConsultaAgendadaBusiness.getOpcaoConsultaTabela(); }},
    COOPERATIVA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return CooperativaType.getOpcoes(); }},
    CONSTRUTORA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return ConstrutoraType.getOpcoes(); }},
    PONTO_ELETRONICO { @Override List<OpcaoParaSelect> recuperarOpcoes() { return PontoEletronicoType.getOpcoes(); }},
    DESONERACAO_FOLHA { @Override List<OpcaoParaSelect> recuperarOpcoes() { return DesoneracaoFolhaType.getOpcoes(); }},
    INDICATIVO_PRODUTOR_RURAL { @Override List<OpcaoParaSelect> recuperarOpcoes() { return IndicativoProdutorRuralType.getOpcoes(); }},
    /**
     * INDICATIVO_MICRO_EMPREENDEDOR, IND_TRIB_FOLHA_PIS_PASEP and IND_PERT_IRRF all return
     * SimType's options. The three keys therefore yield equal lists, and changing SimType affects
     * all three.
     */
    INDICATIVO_MICRO_EMPREENDEDOR { @Override List<OpcaoParaSelect> recuperarOpcoes() { return SimType.getOpcoes(); }},
    IND_TRIB_FOLHA_PIS_PASEP { @Override List<OpcaoParaSelect> recuperarOpcoes() { return SimType.getOpcoes(); }},
    CODIGO_INCIDENCIA_PIS_PASEP { @Override List<OpcaoParaSelect> recuperarOpcoes() { return CodigoIncidenciaPisPasepType.getOpcoes(); }},
    IND_PERT_IRRF { @Override List<OpcaoParaSelect> recuperarOpcoes() { return SimType.getOpcoes(); }},
    CODIGOS_ERRO_ESOCIAL { @Override List<OpcaoParaSelect> recuperarOpcoes() { return CodigoErroEsocialType.getOpcoes(); }},
    /**
     * The lone semicolon ends the constant list. A new constant can go just above it with a
     * trailing comma, and no other line needs to change.
     */
    ;


    /**
     * The method is package-private, so code outside this package cannot call it directly and has
     * to go through parseOpcao by key.
     */
    abstract List<OpcaoParaSelect> recuperarOpcoes();

    /**
     * Returns null rather than an empty list when the key is unknown, so callers must check for
     * null before iterating the result.
     */
    public static List<OpcaoParaSelect> parseOpcao(String opcao) {
        // values() yields the constants in declaration order. Names are unique, so at most one
        // constant can match and the scan order never changes the result.
        for (OpcoesType opcaoType : OpcoesType.values()) {
            // equalsIgnoreCase returns false for a null argument, so a null key never matches and
            // falls through to the null return. For example, "sexo" or "SEXO" selects SEXO and
            // returns SexoType.getOpcoes(). "sexo " with a trailing space is not trimmed, so it
            // matches nothing.
            if (opcaoType.name().equalsIgnoreCase(opcao)) {
                return opcaoType.recuperarOpcoes();
            }
        }
        // Reached both for an unknown key and for a null key.
        return null;
    }
}

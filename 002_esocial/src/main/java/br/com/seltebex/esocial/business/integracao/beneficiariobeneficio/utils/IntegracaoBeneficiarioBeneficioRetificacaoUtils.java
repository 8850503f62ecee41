package br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.utils;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioVO;
import br.com.seltebex.esocial.business.integracao.beneficiariobeneficio.IntegracaoBeneficiarioBeneficioFormulario;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.types.MotivoSuspensaoBeneficioType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.SituacaoBeneficioType;
import br.com.seltebex.esocial.model.types.TipoPensaoPorMorteType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;

import java.util.Date;
import java.util.Objects;

/**
 * Classe utilitária que conterá métodos que auxiliarão a montagem da estrutura da regra de negócio de alteração de <code>INTEGRAÇÃO</code> de BENEFICIARIO
 * e BENEFÍCIO
 */
public class IntegracaoBeneficiarioBeneficioRetificacaoUtils {

    /**
     * Verifica se deve o sistema gerar a <code>RETIFICAÇÃO</code> de evento de <code>BENEFICIÁRIO</code> e <code>BENEFÍCIO</code> pois os campos que não podem ser
     * alterados foram alterados
     * 
     * @param formulario  objeto que contém os dados de entrada do usuário para realização da integração
     * @param beneficio   modelo anterior aos campos alterados pelo usuário
     * 
     * @return <code>true</code> caso os campos que não podem ser alterados foram alterados
     */
    public static boolean deveGerarRetificacaoCamposQueNaoPodemSerAlterados(final IntegracaoBeneficiarioBeneficioFormulario formulario, final BeneficioModel beneficio) {
        // Benefits still in the inclusion state, or rectifying the inclusion, are skipped. For
        // them the answer is always false, whatever the form holds.
        if (!inclusao(beneficio) && !retificacaoInclusao(beneficio)) {
            if (camposQueNaoPodemSerAlteradosForamAlterados(formulario.getBeneficio(), beneficio)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Verifica se os <code>CAMPOS QUE NÃO PODEM SER ALTERADOS</code> dos eventos de <code>BENEFICIÁRIO BENEFÍCIO</code> foram alterados e devem reportar
     * a <code>RETIFICAÇÃO</code> de evento
     * 
     * @param beneficioFormulario objeto que contém os dados setados pelo usuário
     * @param beneficioModel      objeto de persistência que contém os dados de benefício
     * 
     * @return <code>true</code> caso tenham sido alterados os <code>CAMPOS QUE NÃO PODEM SER ALTERADOS</code>
     */
    private static boolean camposQueNaoPodemSerAlteradosForamAlterados(final BeneficioVO beneficioFormulario, final BeneficioModel beneficioModel) {
        // Only the benefit situation and the origin CNPJ are checked, so a difference in any other
        // field leaves the result false. The form's benefit and its inclusion/alteration group are
        // dereferenced without null checks, so the form must carry both.
        if (alteradoIndSitBenef(beneficioFormulario.getInfoBenInclusaoAlteracao().getIndSitBenef(), beneficioModel.getIndSitBenef())) {
            return true;
        }

        if (alteradoCnpjOrigem(beneficioFormulario.getInfoBenInclusaoAlteracao().getCnpjOrigem(), beneficioModel.getCnpjOrigem())) {
            return true;
        }

        return false;
    }

    private static boolean alteradoCnpjOrigem(final String cnpjOrigemFormulario, final String cnpjOrigemModel) {
        // Null on both sides counts as unchanged. Null against a value, or an empty string against
        // null, counts as changed.
        return !Objects.equals(cnpjOrigemFormulario, cnpjOrigemModel);
    }

    private static boolean alteradoIndSitBenef(final SituacaoBeneficioType indSitBenefFormulario, final SituacaoBeneficioType indSitBenef) {
        // Argument order does not change the result, because Objects.equals on enum constants is
        // symmetric.
        return !Objects.equals(indSitBenef, indSitBenefFormulario);
    }

    /**
     * Identifica se o estado atual do beneficio é de inclusão
     * 
     * @param beneficio beneficio a ser identificado
     * @return Verdadeiro caso o beneficio seja uma inclusão
     */
    private static boolean inclusao(final BeneficioModel beneficio) {
        return ComunsEsocial.inclusao(beneficio);
    }

    /**
     * Identifica se o estado é retificado e se o evento origem é de inclusão beneficio
     * 
     * @param beneficio beneficio a ser identificado
     * @return Verdadeiro caso o beneficio seja uma retificação do evento inclusão
     */
    private static boolean retificacaoInclusao(final BeneficioModel beneficio) {
        // Dereferences beneficio, so a null model fails here once inclusao has returned false.
        return ComunsEsocial.retificacaoInclusao(beneficio, beneficio.getDtAltBeneficio());
    }

    /**
     * Recupera a data de alteração do benefício, <code>DT_DE_ALTERAÇÃO</code> do benefício, encontrado dentro do benefício
     * 
     * @param beneficio objeto onde contém as informações de benefício
     * 
     * @return <code>DT_DE_ALTERAÇÃO</code> do benefício
     */
    public static Date recuperarDtAltBeneficio(final BeneficioVO beneficio) {

        // Returns null when the benefit or its group is missing, the same as when the stored date
        // itself is null. Callers cannot tell these cases apart.
        if ((beneficio == null) || (beneficio.getInfoBenInclusaoAlteracao() == null)) {
            return null;
        }

        return beneficio.getInfoBenInclusaoAlteracao().getDtAltBeneficio();
    }

    /**
     * Recupera o <code>TIPO DE BENEFÍCIO</code> do benefício, possui <code>FORMATAÇÃO DE DOMÍNIO</code>
     * 
     * @param beneficio objeto onde contém as informações de benefício
     * @return retorna o <code>TIPO DE BENEFÍCIO</code>, possui <code>FORMATAÇÃO DE DOMÍNIO</code>
     */
    public static String recuperarTpBeneficio(final BeneficioVO beneficio) {
        // Each level is null-checked before descending, so a partly filled form yields null
        // instead of failing.
        if ((beneficio != null) && (beneficio.getInfoBenInclusaoAlteracao() != null) && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null)) {
            return beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getTpBeneficio();
        }

        return null;
    }

    /**
     * Recupera o <code>TIPO DE PLANO DE SEGREGAÇÃO DE MASSA</code> do benefício
     * 
     * @param beneficio objeto onde contém as informações de benefício
     * @return <code>TIPO DE PLANO DE SEGREGAÇÃO DE MASSA</code>
     */
    public static TipoPlanoSegregacaoType recuperarTpPlanRP(final BeneficioVO beneficio) {
        if ((beneficio != null) && (beneficio.getInfoBenInclusaoAlteracao() != null) && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null)) {
            return beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getTpPlanRP();
        }

        return null;
    }

    /**
     * Recupera a descrição do benefício encontrado dentro do benefício
     * 
     * @param beneficio objeto onde contém as informações de benefício
     * @return retorna a descrição do benefício
     */
    public static String recuperarDsc(final BeneficioVO beneficio) {
        if ((beneficio != null) && (beneficio.getInfoBenInclusaoAlteracao() != null) && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null)) {
            return beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getDsc();
        }

        return null;
    }

    /**
     * Recupera o indicativo de suspensão do benefício
     * 
     * @param beneficio objeto onde contém as informações de benefício
     * @return indicativo de suspensão do benefício
     */
    public static SimNaoType recuperarIndSuspensao(final BeneficioVO beneficio) {
        if ((beneficio != null) && (beneficio.getInfoBenInclusaoAlteracao() != null) && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null)) {
            return beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getIndSuspensao();
        }

        return null;
    }

    /**
     * Recupera o tipo de pensão quando por morte
     * 
     * @param beneficio objeto onde contém as informações de benefício
     * @return retorna o tipo de pensão quando por morte
     */
    public static TipoPensaoPorMorteType recuperarTpPenMorte(final BeneficioVO beneficio) {
        // The pension type sits one level deeper, so its group is checked too. A benefit without
        // that group gives null.
        if ((beneficio != null) && (beneficio.getInfoBenInclusaoAlteracao() != null) && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null)
                && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getInfoPenMorte() != null)) {
            return beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getInfoPenMorte().getTpPenMorte();
        }

        return null;
    }

    /**
     * Recupera o motivo da suspensão que está como suspenso
     * 
     * @param beneficio objeto onde contém as informações de benefício
     * @return motivo de suspensão que está como suspenso
     */
    public static MotivoSuspensaoBeneficioType recuperarMtvSuspensao(final BeneficioVO beneficio) {
        // The suspension values sit inside their own group, which is also checked. With no
        // suspension group the result is null even when the benefit exists.
        if ((beneficio != null) && (beneficio.getInfoBenInclusaoAlteracao() != null) && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null)
                && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getSuspensao() != null)) {
            return beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getSuspensao().getMtvSuspensao();
        }

        return null;
    }

    /**
     * Recupera a descrição da suspensão
     * 
     * @param beneficio objeto onde contém as informações de benefício
     * @return retorna a descrição da suspensão
     */
    public static String recuperarDscSuspensao(final BeneficioVO beneficio) {
        if ((beneficio != null) && (beneficio.getInfoBenInclusaoAlteracao() != null) && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio() != null)
                && (beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getSuspensao() != null)) {
            return beneficio.getInfoBenInclusaoAlteracao().getDadosBeneficio().getSuspensao().getDscSuspensao();
        }

        return null;
    }

}

/*
 * Validates the information about a worker who is ceded to, or working in, another body. The block
 * is required for categories in LISTA_COD_CATEG_INFO_TRAB_CEDIDO_CONT_SEM_VINCULO and rejected for
 * all others. It checks the origin category, the ceding CNPJ against the employer's establishment
 * CNPJs, the registration, the admission date and both regime types. Cross rules then tie
 * tpRegPrev to the origin category and to codCateg. All failures are gathered in one EsMensagens
 * instead of stopping at the first.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoCedidoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class CadIniTrabSemVinculoInfoTrabCedidoValidador {

    /**
     * This code is used both as a refused origin category and as the current category that forces
     * the PROPRIO regime below.
     */
    private static final String COD_CATEG_305 = "305";

    /*
     * Regras de validação para o bloco <infoTrabCedido>
     */
    public static EsMensagens validar(final CadIniTrabSemVinculoCedidoVO infoTrabCedido, final String codCateg,
                                      final Date dtInicio, final List<String> cnpjsEstabelecimentos, final List<String> tabela01) {

        final EsMensagens esMensagens = new EsMensagens();

        if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.LISTA_COD_CATEG_INFO_TRAB_CEDIDO_CONT_SEM_VINCULO)) {
            // When verificarCamposDaClasseSaoNulos reports the block empty, validation stops with
            // this single error, because the later checks read its fields.
            if (ComunsEsocial.verificarCamposDaClasseSaoNulos(infoTrabCedido)) {
                esMensagens.adicionarNovoErro(
                        "Informação do trabalhador cedido/em exercício em outro órgão é de preenchimento obrigatório");
                return esMensagens;
            }
            if (!ValidadorUtils.possuiValor(infoTrabCedido.getCategOrig(), tabela01)) {
                esMensagens.adicionarNovoErro("Código categoria de origem inválido");
            } else {
                // An origin of 305 or 410 passes the table lookup but is still refused, and the
                // message names the code that was given.
                if (infoTrabCedido.getCategOrig().equals(COD_CATEG_305)
                        || infoTrabCedido.getCategOrig().equals("410")) {
                    esMensagens.adicionarNovoErro("Código categoria de origem deve ser direfente de ["
                            + infoTrabCedido.getCategOrig() + "]");
                }
            }

            // The CNPJ is only compared with the establishment list once it is valid, so at most
            // one CNPJ error is reported.
            if (!ValidadorDeDocumento.ehCnpjValido(infoTrabCedido.getCnpjCednt())) {
                esMensagens.adicionarNovoErro(
                        "CNPJ do empregador/órgão público cedente/de origem não preenchido ou incorreto");
            } else if (ValidadorUtils.possuiCnpj(infoTrabCedido.getCnpjCednt(), cnpjsEstabelecimentos)) {
                esMensagens.adicionarNovoErro(
                        "Número de inscrição do empregador/órgão público cedente/de origem deve ser diferente do CNPJ do empregador e do(s) estabelecimento(s)");
            }

            if (!ValidadorUtils.preenchido(infoTrabCedido.getMatricCed())) {
                esMensagens.adicionarNovoErroNaoVazio("Matrícula no empregador/órgão público cedente/de origem");
            }

            if (infoTrabCedido.getDtAdmCed() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Data de admissão (ou de exercício)");
            } else {
                // A null dtInicio skips this check. The comparison uses the full timestamps, and
                // an admission at the same instant as the start passes.
                if (dtInicio != null && infoTrabCedido.getDtAdmCed().after(dtInicio)) {
                    esMensagens.adicionarNovoErro("Data de admissão (ou de exercício) deve ser anterior à Data de início");
                }
                // The time of day is dropped and compared with 01-01-1890 parsed with an explicit
                // pattern. 31/12/1889 fails and 01/01/1890 passes.
                if (TrataData.ajustaHoraParaZeroHoras(infoTrabCedido.getDtAdmCed())
                        .before(TrataData.getDate("01-01-1890", "dd-MM-yyyy"))) {
                    esMensagens.adicionarNovoErro(
                            "Data de admissão (ou de exercício) deve ser igual ou posterior a 01/01/1890");
                }
            }

            if (!ValidadorUtils.preenchido(infoTrabCedido.getTpRegTrab())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de regime trabalhista");
            }

            if (!ValidadorUtils.preenchido(infoTrabCedido.getTpRegPrev())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de regime previdenciário");
            }

            // validação para categoria de origem relativa a Empregado
            if (ValidadorUtils.possuiValor(infoTrabCedido.getCategOrig(), ValidadorUtils.COD_CATEGORIA_EMPREGADO)) {
                // Checks the employee origin categories: PROPRIO is refused, while an empty regime
                // was already reported above.
                if (ValidadorUtils.preenchido(infoTrabCedido.getTpRegPrev())
                        && infoTrabCedido.getTpRegPrev().equals(RegimePrevidenciarioType.PROPRIO)) {
                    esMensagens.adicionarNovoErro(
                            "Tipo de regime previdenciário não pode ser preenchido com [2] quando categoria de origem for relativa a Empregado");
                }
            } else if (ValidadorUtils.SERVIDOR_PUBLICO_INDICADO_CONSELHO_ORGAO_DELIBERATIVO_CONDICAO_REPRESENTANTE_GOVERNO_ADMINISTRACAO_PUBLICA
                    .equals(infoTrabCedido.getCategOrig())) {
                // For this origin category the regime must be PROPRIO, so an empty regime adds a
                // second message here as well.
                if (!ValidadorUtils.preenchido(infoTrabCedido.getTpRegPrev())
                        || !infoTrabCedido.getTpRegPrev().equals(RegimePrevidenciarioType.PROPRIO)) {
                    esMensagens.adicionarNovoErro(
                            "Tipo de regime previdenciário deve ser preenchido com [2] quando categoria de origem for "
                                    + ValidadorUtils.SERVIDOR_PUBLICO_INDICADO_CONSELHO_ORGAO_DELIBERATIVO_CONDICAO_REPRESENTANTE_GOVERNO_ADMINISTRACAO_PUBLICA);
                }
            }

            // This rule is separate from the origin-category rules. Calling equals on the constant
            // treats a null tpRegPrev as a mismatch, and several regime messages can appear
            // together.
            if (COD_CATEG_305.equals(codCateg)) {
                if (!RegimePrevidenciarioType.PROPRIO.equals(infoTrabCedido.getTpRegPrev())) {
                    esMensagens.adicionarNovoErro(
                            "Tipo de regime previdenciário inválido. Se codCateg = [305], deve ser preenchido com [2].");
                }
            }
        } else if (infoTrabCedido != null) {
            // Outside the listed categories, any non-null block is rejected, including one whose
            // fields are all null.
            esMensagens.adicionarNovoErro(
                    "Informação do trabalhador cedido/em exercício em outro órgão não deve ser preenchido");
        }
        return esMensagens;
    }

}

/*
 * Validates the elective mandate group, which depends on the category. For the category in
 * SERVIDOR_PUBLICO_EXERCENTE_MANDATO_ELETIVO_INCLUSIVE_EXERCICIO_CARGO_COMISSAO the group is
 * required. It checks the origin category against tabela01, the origin CNPJ, the registration
 * length and an exercise date between 01/01/1890 and the start date. It also decides whether
 * indRemunCargo is required or forbidden from the position CBO taken from infoComplementares, and
 * requires both regime types. For every other category the group must be null. infoComplementares
 * is read before any check, so the caller must pass a non-null object.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoInfoComplementaresVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoMandatoEletivoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class CadIniTrabSemVinculoInfoMandEletValidador {

    /**
     * The lower bound for the exercise date, parsed through TrataData.getDate in its
     * single-argument form.
     */
    private static final String DATA_MINIMA_INICIO_SERVIDOR = "01/01/1890";

    /*
     *Regras de validação para o bloco <infoMandElet>
     */
    public static EsMensagens validar(final CadIniTrabSemVinculoInfoComplementaresVO infoComplementares,
                                      final String codCateg, final Date dtInicio, final List<String> tabela01, final List<String> listaCbo) {

        final EsMensagens esMensagens = new EsMensagens();
        final CadIniTrabSemVinculoMandatoEletivoVO infoMandElet = infoComplementares.getInfoMandElet();
        // The CBO is read without failing when no position/function is filled, in which case the
        // CBO rules below are skipped.
        final String cBOCargo = infoComplementares.getCargoFuncao() == null ? null
                : infoComplementares.getCargoFuncao().getCboCargo();

        if (ValidadorUtils.SERVIDOR_PUBLICO_EXERCENTE_MANDATO_ELETIVO_INCLUSIVE_EXERCICIO_CARGO_COMISSAO.equals(codCateg)) {

            // Every check below reads infoMandElet, so a missing group ends validation with this
            // single error.
            if (infoMandElet == null) {
                esMensagens.adicionarNovoErro("Grupo infoMandElet deve ser preenchido");
                return esMensagens;
            }

            if (!ValidadorUtils.possuiValor(infoMandElet.getCategOrig(), tabela01)) {
                esMensagens.adicionarNovoErro("Código da categoria de origem não preenchido ou inválido");
            }

            if (!ValidadorDeDocumento.ehCnpjValido(infoMandElet.getCnpjOrig())) {
                esMensagens.adicionarNovoErro("CNPJ do órgão de origem não preenchido ou inválido");
            }

            // The registration must be filled with a length from 1 to 30 characters.
            if (!ValidadorUtils.preenchido(infoMandElet.getMatricOrig(), 1, 30)) {
                esMensagens.adicionarNovoErro("Matrícula no órgão de origem não preenchido ou inválido");
            }

            if (infoMandElet.getDtExercOrig() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Data de exercício do servidor no órgão de origem");
            } else {
                // The time of day is dropped so that both comparisons use midnight of the exercise
                // day.
                final Date dtExercOrig = TrataData.ajustaHoraParaZeroHoras(infoMandElet.getDtExercOrig());
                if (dtExercOrig.before(TrataData.getDate(DATA_MINIMA_INICIO_SERVIDOR))) {
                    esMensagens.adicionarNovoErro("Data de exercício do servidor no órgão de origem deve ser posterior a "
                            + DATA_MINIMA_INICIO_SERVIDOR);
                } else if (!dtExercOrig.before(dtInicio)) {
                    esMensagens.adicionarNovoErro(
                            "Data de exercício do servidor no órgão de origem deve ser anterior a data de início");
                }
            }

            // The indRemunCargo rule only applies when the CBO has exactly 6 characters and is in
            // listaCbo. Otherwise indRemunCargo is left unchecked.
            if (ValidadorUtils.preenchido(cBOCargo, 6, 6)
                    && ValidadorUtils.possuiValor(cBOCargo, listaCbo)) {
                // For these three CBOs indRemunCargo is required. For any other valid CBO it must
                // be empty.
                if (cBOCargo.equals("111120") || cBOCargo.equals("111250") || cBOCargo.equals("111255")) {
                    if (!ValidadorUtils.preenchido(infoMandElet.getIndRemunCargo())) {
                        esMensagens.adicionarNovoErroNaoVazio("Optou pela remuneração do cargo efetivo");
                    }
                } else if (ValidadorUtils.preenchido(infoMandElet.getIndRemunCargo())) {
                    esMensagens.adicionarNovoErro("Optou pela remuneração do cargo efetivo não pode ser preenchido.");
                }
            }

            if (!ValidadorUtils.preenchido(infoMandElet.getTpRegTrab())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de regime trabalhista");
            }

            if (!ValidadorUtils.preenchido(infoMandElet.getTpRegPrev())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de regime previdenciário");
            }
        } else if (infoMandElet != null) {
            esMensagens.adicionarNovoErro("Grupo infoMandElet não deve ser preenchido");
        }
        return esMensagens;
    }
}
